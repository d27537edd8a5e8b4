/*
 * Extends the ChatFormatting enum during class initialization and replaces code lookup. Right
 * after the enum stores its $VALUES array, the injection copies the array one slot longer and
 * appends a constant named AC with code ')' and an alpha-adjusted color, so values() includes it
 * from then on. getByCode lowercases the requested character and returns the constant whose
 * f_126622_ matches, before the vanilla lookup runs.
 */
package ixvitec.astralrail_cube.mixins;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.util.FastColor;

import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.annotation.FromMod;

@FromMod("'fantasy_ending")
@Mixin(value = ChatFormatting.class, priority = 52945)
public class MixinChatFormatting {
	
	@Shadow(remap = false)
	@Mutable
	private static ChatFormatting[] $VALUES;

	MixinChatFormatting(String pName, int pOrdinal, String pId, char pModernCode, int pLegacyId, @Nullable Integer pColor) {
		throw new AssertionError("NONE");
	}
	
	// Appends an extra "AC" formatting constant to the enum values
	@Inject(at = @At(value="FIELD",opcode = Opcodes.PUTSTATIC,target = "Lnet/minecraft/ChatFormatting;$VALUES:[Lnet/minecraft/ChatFormatting;",shift = At.Shift.AFTER),method = "<clinit>")
	private static void addFormatting(CallbackInfo ci) {
		// The ordinal of the new constant is i - 1, the last index. If $VALUES held 22 entries,
		// the new array has 23 and AC gets ordinal 22.
		int i = $VALUES.length + 1;
		$VALUES = Arrays.copyOf($VALUES, i);
		$VALUES[i - 1] = (ChatFormatting) (Object) new MixinChatFormatting("AC", i - 1, "AC",')',
            0,
            uom$adjustColor(12211667));
	}
	
	@Inject(at = @At("HEAD"), method = "getByCode", cancellable = true)
	private static void getByCode(char pModernCode, CallbackInfoReturnable<ChatFormatting> cir) {
		String s = Character.toString(pModernCode).toLowerCase(Locale.ROOT);
		char c = s.charAt(0);
		// The loop scans every constant without breaking, so when several share a code the last
		// one wins. When none match, the call falls through to the vanilla body.
		for (ChatFormatting color : ChatFormatting.values()) {
			if (color.f_126622_ == c){
				cir.setReturnValue(color);
			}
		}
	}

	@Unique
	private static int uom$adjustColor(int col) {
		// Sets alpha 0xFF000000 when the top six bits (mask 0xFC000000) are all zero. For example,
		// 0x00123456 becomes 0xFF123456, while a color with any of those bits set is returned
		// unchanged.
		return (col & -67108864) == 0 ? col | -16777216 : col;
	}

	@Unique
	private static int uom$getDarkColor(int color) {
		// Scales each of the three extracted components by 0.4 with truncation and repacks them
		// with a first argument of 0, e.g. a component of 200 becomes 80.
		double d0 = 0.4d;
		int i = (int) ((double) FastColor.ARGB32.m_13665_(color) * d0);
		int j = (int) ((double) FastColor.ARGB32.m_13667_(color) * d0);
		int k = (int) ((double) FastColor.ARGB32.m_13669_(color) * d0);
		return FastColor.ARGB32.m_13660_(0, i, j, k);
	}
}
