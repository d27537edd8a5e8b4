/*
 * Inserts a guard at the very start of a method: it calls EntityASMUtil.isKilled(this) and, if
 * that is true, returns a fixed constant at once; otherwise the method's own code runs. The four
 * static predicates match exact mapped names and descriptors for getHealth, getMaxHealth,
 * isDeadOrDying and isAlive, unlike the lower-cased substring matching of the other visitors. The
 * caller supplies a return opcode and constant opcode that fit the method's return type.
 */
package ixvitec.astralrail_cube.util.entity.ms;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import ixvitec.astralrail_cube.util.ACMappings;

public class IsKilledInterceptor extends MethodVisitor {
    /**
     * Must agree with the method descriptor, e.g. IRETURN for a boolean method and FRETURN for a
     * float method.
     */
    private final int returnOpcode;
    /**
     * Only ICONST_0, ICONST_1 and FCONST_0 push a value; any other opcode leaves nothing pushed
     * before the return instruction.
     */
    private final int returnValueOpcode;
    private final String methodName;
    private final String methodDesc;
    /**
     * Becomes true once visitCode has emitted the guard.
     */
    private boolean injected = false;

    public IsKilledInterceptor(MethodVisitor mv, int api, 
                               String methodName, String methodDesc,
                               int returnOpcode, int returnValueOpcode) {
        super(api, mv);
        this.methodName = methodName;
        this.methodDesc = methodDesc;
        this.returnOpcode = returnOpcode;
        this.returnValueOpcode = returnValueOpcode;
    }

    // 使用Mappings判断方法类型
    public static boolean isGetHealth(String name, String desc) {
        return name.equals(ACMappings.M$LIVING$GET_HEALTH$.get()) &&
               desc.equals(ACMappings.M$LIVING$GET_HEALTH$.getDesc());
    }

    public static boolean isGetMaxHealth(String name, String desc) {
        return name.equals(ACMappings.M$LIVING_ENTITY$GET_MAX_HEALTH$.get()) &&
               desc.equals(ACMappings.M$LIVING_ENTITY$GET_MAX_HEALTH$.getDesc());
    }

    public static boolean isDeadOrDying(String name, String desc) {
        return name.equals(ACMappings.M$LIVING$IS_DEAD_OR_DYING$.get()) &&
               desc.equals(ACMappings.M$LIVING$IS_DEAD_OR_DYING$.getDesc());
    }

    public static boolean isAlive(String name, String desc) {
        return name.equals(ACMappings.M$ENTITY$IS_ALIVE$.get()) &&
               desc.equals(ACMappings.M$ENTITY$IS_ALIVE$.getDesc());
    }

    @Override
    public void visitCode() {
        // super.visitCode runs first, so the guard comes before any of the method's original
        // instructions.
        super.visitCode();
        
        // 注入代码：if (EntityASMUtil.isKilled(this)) return returnValue;
        Label continueLabel = new Label();
        
        // 加载this到栈
        mv.visitVarInsn(Opcodes.ALOAD, 0);
        
        // 调用EntityASMUtil.isKilled(Object)
        mv.visitMethodInsn(Opcodes.INVOKESTATIC,
            "ixvitec/astralrail_cube/util/entity/ms/EntityASMUtil",
            "isKilled", "(Ljava/lang/Object;)Z", false);
        
        // 如果返回false，跳转并继续执行原代码
        mv.visitJumpInsn(Opcodes.IFEQ, continueLabel);
        
        // 如果返回true，返回期望值
        if (returnValueOpcode == Opcodes.ICONST_0) {
            // For example, FCONST_0 with FRETURN makes a float method return 0.0f whenever
            // isKilled reports true.
            mv.visitInsn(Opcodes.ICONST_0);
        } else if (returnValueOpcode == Opcodes.ICONST_1) {
            mv.visitInsn(Opcodes.ICONST_1);
        } else if (returnValueOpcode == Opcodes.FCONST_0) {
            mv.visitInsn(Opcodes.FCONST_0);
        }
        
        // Leaves the method early; the label below is reached only through the IFEQ jump taken
        // when isKilled returns false.
        mv.visitInsn(returnOpcode);
        
        // 继续原代码
        mv.visitLabel(continueLabel);
        
        // Callers can read isInjected to check whether visitCode ran for this method.
        injected = true;
    }
    
    public int getReturnOpcode() { return returnOpcode; }
    public String getMethodName() { return methodName; }
    public String getMethodDesc() { return methodDesc; }
    public boolean isInjected() { return injected; }
}
