// Stand-in for CameraX's audio source (l0).
package l0

import java.util.concurrent.Executor

class e_2(@JvmField val a: Executor)
