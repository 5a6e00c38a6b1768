// Stand-in for Gson's reflection helper (Z2): hands on to Gson's ReflectionHelper.
package Z2

import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor

object c_2 {
    fun b(constructor: Constructor<*>): String = ReflectionHelper.constructorToString(constructor)
}
