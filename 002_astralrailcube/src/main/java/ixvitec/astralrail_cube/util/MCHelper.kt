/*
 * Walks a formatted character sequence through its callback and returns the string from m_131274_
 * of a text color found on the styles passed in, or an empty string when no style carries a color.
 */
package ixvitec.astralrail_cube.util

import java.util.Optional
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.JvmStatic

import net.minecraft.network.chat.Style
import net.minecraft.network.chat.TextColor
import net.minecraft.util.FormattedCharSequence

import ixvitec.astralrail_cube.annotation.FromMod

class MCHelper {
    companion object {
        /**
         * 获取 Minecraft 格式化字符串的颜色格式化信息
         *
         *
         * 来自 Fantasy Ending
         *
         * @param fcs 格式化字符序列
         * @return 该序列上的颜色格式化信息
         */
        @FromMod("fantasy_ending")
        @JvmStatic
        fun getFormattingName(fcs: FormattedCharSequence): String {
            val result: AtomicReference<String> = AtomicReference<String>("")

            // Each colored style overwrites the result, so the last one seen wins, and the
            // callback always returns true.
            fcs.m_13731_ { index: Int, style: Style?, codePoint: Int ->
                Optional.ofNullable<TextColor?>(style?.m_131135_()).ifPresent { color: TextColor? -> result.set(color!!.m_131274_()) }
                true
            }

            return result.get()
        }
    }
}
