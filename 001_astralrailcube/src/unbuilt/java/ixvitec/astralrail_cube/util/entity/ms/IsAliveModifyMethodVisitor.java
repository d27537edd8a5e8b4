/*
 * Rewrites a boolean-returning method so that at each IRETURN the returned value and local slot 0
 * go to EntityASMUtil.ac_isAlive, whose result is returned instead; is decides which methods get
 * this treatment.
 */
package ixvitec.astralrail_cube.util.entity.ms;

import java.util.Locale;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import ixvitec.astralrail_cube.util.ACMappings;

public class IsAliveModifyMethodVisitor extends MethodVisitor {

    public IsAliveModifyMethodVisitor(MethodVisitor methodVisitor) {
        super(Opcodes.ASM9, methodVisitor);
    }

    /**
     * Needs a Z (boolean) return. It accepts the mapped isAlive name, any name containing
     * "isalive", or one starting "is" and ending "alive"; names containing "not", such as
     * isNotAlive, are rejected.
     */
    public static boolean is(String methodName, String desc) {
        if (!desc.endsWith("Z")) {
            return false;
        }
        methodName = methodName.toLowerCase(Locale.ROOT);
        if (methodName.equals(ACMappings.M$ENTITY$IS_ALIVE$.get().toLowerCase(Locale.ROOT))) {
            return true;
        }
        return methodName.contains("isalive") ||
                (methodName.startsWith("is") &&
                        methodName.endsWith("alive") &&
                        !methodName.contains("not"));
    }

    @Override
    public void visitInsn(int opcode) {
        // 172 is IRETURN; the boolean sits below the pushed local 0, matching (Z, Object).
        if (opcode == 172) {
            if (mv != null) {
                mv.visitVarInsn(25, 0);
                mv.visitMethodInsn(184, "ixvitec/astralrail_cube/util/entity/ms/EntityASMUtil", "ac_isAlive", "(ZLjava/lang/Object;)Z", false);
            }
        }
        super.visitInsn(opcode);
    }
}
