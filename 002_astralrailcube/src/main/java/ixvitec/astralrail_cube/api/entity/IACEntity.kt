/*
 * Declares two Boolean flags, isWillDeath and isWillAlive, and a Float realHealth that
 * implementing entities must expose.
 */
package ixvitec.astralrail_cube.api.entity

interface IACEntity {

    val isWillDeath: Boolean

    val isWillAlive: Boolean

    val realHealth: Float

}
