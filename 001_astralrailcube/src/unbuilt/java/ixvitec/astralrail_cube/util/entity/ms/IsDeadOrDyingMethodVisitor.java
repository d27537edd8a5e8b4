/*
 * Rewrites a boolean-returning method so that at each IRETURN the result is routed through
 * EntityASMUtil.ac_isDeadOrDying with local slot 0, and the filtered value is returned; is selects
 * the methods to rewrite.
 */
package ixvitec.astralrail_cube.util.entity.ms;

import java.util.Locale;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import ixvitec.astralrail_cube.util.ACMappings;

public class IsDeadOrDyingMethodVisitor extends MethodVisitor {
    public IsDeadOrDyingMethodVisitor(MethodVisitor methodVisitor) {
        super(Opcodes.ASM9, methodVisitor);
    }

    /**
     * Needs a Z return. It matches the mapped isDeadOrDying name, names containing
     * "isdeadordying", or "is…deadordying" and "is…death" forms (for example isInDeath), but never
     * a name containing "not".
     */
    public static boolean is(String methodName, String desc) {
        if (!desc.endsWith("Z")) {
            return false;
        }
        methodName = methodName.toLowerCase(Locale.ROOT);
        if (methodName.equals(ACMappings.M$LIVING$IS_DEAD_OR_DYING$.get().toLowerCase(Locale.ROOT))) {
            return true;
        }
        return methodName.contains("isdeadordying") ||
                (methodName.startsWith("is") &&
                        methodName.endsWith("deadordying") &&
                        !methodName.contains("not")) ||
                (methodName.endsWith("death") &&
                        methodName.startsWith("is") &&
                        !methodName.contains("not"));
    }

    @Override
    public void visitInsn(int opcode) {
        // 172 is IRETURN; ALOAD 0 plus INVOKESTATIC replace the value just before the return uses
        // it.
        if (opcode == 172) {
            if (mv != null) {
                mv.visitVarInsn(25, 0);
                mv.visitMethodInsn(184, "ixvitec/astralrail_cube/util/entity/ms/EntityASMUtil", "ac_isDeadOrDying", "(ZLjava/lang/Object;)Z", false);
            }
        }
        super.visitInsn(opcode);
    }
}
