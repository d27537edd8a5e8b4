/*
 * Maps a stack frame to a small int code for a given operation. A frame rejected by
 * MonsterManager.isTrustedMutationCaller2 yields 0. Op 2 accepts only BaseMonster.tick (code 6).
 * Op 1 recognises BaseMonster.onAddedToWorld (1), BaseMonster.hurt (2), KillStick.leftClickTarget
 * and TestPlayer.killMe (3), and HealStick.leftClickTarget (4). Any other op, class or method
 * gives 0.
 */
package ixvitec.astralrail_cube.common.callers.callerclassify;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.util.entity.MonsterManager;

public final class SeraCallerClassifier {
    public static int classifyCaller(int op, StackWalker.StackFrame frame) {
        Class<?> declaringClass = frame.getDeclaringClass();
        if (!MonsterManager.isTrustedMutationCaller2(declaringClass)) {
            return 0;
        }

        String methodName = frame.getMethodName();
        if (op == 2) {
            return declaringClass == BaseMonster.class && methodName.equals("tick")
                    ? 6
                    : 0;
        }
        if (op != 1) {
            return 0;
        }

        if (declaringClass == BaseMonster.class) {
            if (methodName.equals("onAddedToWorld")) {
                return 1;
            }
            if (methodName.equals("hurt")) {
                return 2;
            }
            return 0;
        }

        // Classes other than BaseMonster are matched by fully qualified name strings, so renaming
        // or moving HealStick, KillStick or TestPlayer makes their frames quietly return 0.
        String callerClass = declaringClass.getName();
        if (callerClass.equals("ixvitec.astralrail_cube.common.items.creative.HealStick")
                && methodName.equals("leftClickTarget")) {
            return 4;
        }
        if (callerClass.equals("ixvitec.astralrail_cube.common.items.creative.KillStick")
                && methodName.equals("leftClickTarget")) {
            return 3;
        }
        if (callerClass.equals("ixvitec.astralrail_cube.common.entities.normal.TestPlayer")
                && methodName.equals("killMe")) {
            return 3;
        }
        return 0;
    }

    private SeraCallerClassifier() {
    }
}
