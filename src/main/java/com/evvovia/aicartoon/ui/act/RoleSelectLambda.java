/*
 * Asks a CoreRoleActVM to generate the image for one role, passing the stored role index and role
 * entry.
 */
package com.evvovia.aicartoon.ui.act;

import com.evvovia.aicartoon.entry.CartoonScriptBackEntry;
import com.evvovia.aicartoon.ui.vm.CoreRoleActVM;

public final class RoleSelectLambda implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    // Selects which action invoke() runs; both currently do the same.
    public final int classId;
    /**
     * Position of the role, passed unchanged to generateRoleImage alongside the role object.
     */
    public final int roleIndex;
    public final CartoonScriptBackEntry.Role role;
    public final CoreRoleActVM viewModel;

    public RoleSelectLambda(CoreRoleActVM coreRoleActVM, int roleIndex, CartoonScriptBackEntry.Role role, int classId) {
        this.classId = classId;
        this.viewModel = coreRoleActVM;
        this.roleIndex = roleIndex;
        this.role = role;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.classId) {
            case 0: {
                // Nothing is cached: each invoke makes a new generateRoleImage request, so
                // invoking twice requests generation twice.
                this.viewModel.generateRoleImage(this.roleIndex, this.role);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.viewModel.generateRoleImage(this.roleIndex, this.role);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
