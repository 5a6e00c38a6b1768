// Stand-in for CameraX's settable future and surface output (b0): each keeps its completer.
package b0

class m_2 {
    @JvmField var o: v0.i_2? = null
}

class o_2 {
    @JvmField var v: v0.i_2? = null
}
