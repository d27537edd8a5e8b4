/*
 * Walks a formatted character sequence and returns the m_131274_() string of the colour found on
 * the last coloured style it visits, or an empty string when it finds none.
 */
package ixvitec.astralrail_cube.util

import java.util.Optional
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.JvmStatic

import net.minecraft.network.chat.TextColor
import net.minecraft.util.FormattedCharSequence

import ixvitec.astralrail_cube.annotation.FromMod

class MCHelper {
    companion object {

        @JvmStatic
        @FromMod("fantasy_ending")
        fun getFormattingName(fcs: FormattedCharSequence): String {
            // AtomicReference lets the lambda overwrite the value; each coloured style replaces
            // it, so the last one wins.
            val str = AtomicReference("")
            fcs.m_13731_ { _, style, _ ->
                Optional.ofNullable<TextColor?>(style?.m_131135_()).ifPresent { color: TextColor? ->
                    str.set(color!!.m_131274_())
                }
                true
            }
            return str.get()
        }
    }
}
