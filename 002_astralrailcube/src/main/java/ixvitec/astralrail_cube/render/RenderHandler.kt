/*
 * Exposes render() on the companion object, so it is callable without an instance; its body is
 * empty.
 */
package ixvitec.astralrail_cube.render

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod

@AstralrailCubeMod
class RenderHandler {
    companion object {
        fun render() {
        }
    }
}
