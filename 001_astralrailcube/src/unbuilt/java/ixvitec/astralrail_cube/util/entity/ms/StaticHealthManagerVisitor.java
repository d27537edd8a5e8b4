/*
 * Filters results at call sites rather than at returns. After each INVOKESTATIC whose name and
 * descriptor pass one of the three is matchers, it pushes local 0 and calls the matching
 * EntityASMUtil method, so the static call's result is replaced before the caller uses it.
 */
package ixvitec.astralrail_cube.util.entity.ms;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class StaticHealthManagerVisitor extends MethodVisitor {
    public StaticHealthManagerVisitor(MethodVisitor methodVisitor) {
        super(Opcodes.ASM9, methodVisitor);
    }

    @Override
    public void visitMethodInsn(int opcode, String owner, String name, String descriptor, boolean isInterface) {
        // The original call is emitted first, so its result is on the stack when the filter call
        // follows.
        super.visitMethodInsn(opcode, owner, name, descriptor, isInterface);
        // 184 is INVOKESTATIC; virtual and interface calls pass through unchanged.
        if (opcode != 184) {
            return;
        }
        // The checks run in order (health, then dead-or-dying, then alive), so only the first
        // match adds a filter; the descriptor's return type keeps float and boolean cases apart.
        if (GetHealthModifyMethodVisitor.is(name, descriptor)) {
            if (mv != null) {
                mv.visitVarInsn(25, 0);
                mv.visitMethodInsn(184, "ixvitec/astralrail_cube/util/entity/ms/EntityASMUtil", "ac_getHealth", "(FLjava/lang/Object;)F", false);
            }
        } else if (IsDeadOrDyingMethodVisitor.is(name, descriptor)) {
            if (mv != null) {
                mv.visitVarInsn(25, 0);
                mv.visitMethodInsn(184, "ixvitec/astralrail_cube/util/entity/ms/EntityASMUtil", "ac_isDeadOrDying", "(ZLjava/lang/Object;)Z", false);
            }
        } else if (IsAliveModifyMethodVisitor.is(name, descriptor)) {
            if (mv != null) {
                mv.visitVarInsn(25, 0);
                mv.visitMethodInsn(184, "ixvitec/astralrail_cube/util/entity/ms/EntityASMUtil", "ac_isAlive", "(ZLjava/lang/Object;)Z", false);
            }
        }
        
    }
}
