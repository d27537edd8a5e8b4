/*
 * Rewrites a float-returning method so that at each FRETURN the value about to be returned is
 * passed, together with local slot 0, to EntityASMUtil.ac_getHealth, and that call's result is
 * returned instead. The static is check picks which methods count as health getters, so a caller
 * tests a method with is and then wraps its MethodVisitor in this class.
 */
package ixvitec.astralrail_cube.util.entity.ms;

import java.util.Locale;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import ixvitec.astralrail_cube.util.ACMappings;

public class GetHealthModifyMethodVisitor extends MethodVisitor {
    public GetHealthModifyMethodVisitor(MethodVisitor methodVisitor) {
        super(Opcodes.ASM9, methodVisitor);
    }

    /**
     * Only descriptors ending in F (a float return) pass, and names are compared lower-cased. The
     * mapped getHealth name matches exactly; otherwise names such as getHealth, getBossHp or
     * getCombatProgress match, while getMaxHealth fails on the "max" test.
     */
    public static boolean is(String methodName, String desc) {
        if (!desc.endsWith("F")) {
            return false;
        }
        methodName = methodName.toLowerCase(Locale.ROOT);
        if (methodName.equals(ACMappings.M$LIVING$GET_HEALTH$.get().toLowerCase(Locale.ROOT))) {
            return true;
        }
        return methodName.contains("gethealth") ||
                (methodName.endsWith("health") &&
                        methodName.contains("get") &&
                        !methodName.contains("max")) ||
                (methodName.endsWith("hp") &&
                        methodName.contains("get") &&
                        !methodName.contains("max")) ||
                (methodName.endsWith("progress") &&
                        methodName.contains("combat") &&
                        methodName.contains("get") &&
                        !methodName.contains("max"));
    }

    @Override
    public void visitInsn(int opcode) {
        // 174 is FRETURN, so the float is already on the stack; ALOAD 0 (25) pushes local 0, which
        // is this in an instance method, giving the (F, Object) arguments the INVOKESTATIC (184)
        // expects.
        if (opcode == 174) {
            if (mv != null) {
                mv.visitVarInsn(25, 0);
                mv.visitMethodInsn(184, "ixvitec/astralrail_cube/util/entity/ms/EntityASMUtil", "ac_getHealth", "(FLjava/lang/Object;)F", false);
            }
        }
        // The original FRETURN is still emitted, so it returns ac_getHealth's float rather than
        // the method's own value.
        super.visitInsn(opcode);
    }
}
