/*
 * Adds to any implementer a default tooltip step that puts a gray line, keyed to a translation
 * string with curioId as its argument, into a caller-supplied list.
 */
package ixvitec.astralrail_cube.api.item

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

interface IACCurio {

    val curioId: Int

    fun applyCurioId(components: MutableList<Component>) {
        // The line is appended to the end of the given list, after any entries already there.
        components += Component.m_237110_("tooltip.astralrail_cube.memory_casket", this.curioId).m_130940_(ChatFormatting.GRAY)
    }

}
