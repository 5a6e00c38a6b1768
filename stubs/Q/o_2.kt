// Stand-in for CameraX's capture requests (Q): a request and its error.
package Q

class o_2(@JvmField val a: Int)

class e_2(@JvmField val a: Int, @JvmField val b: L.f0_2)
