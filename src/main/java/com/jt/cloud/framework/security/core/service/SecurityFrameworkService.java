/*
 * Permission check for method security: it takes the logged-in user id and asks the system server
 * through PermissionApi.
 */
package com.jt.cloud.framework.security.core.service;

import com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils;
import com.jt.cloud.module.system.api.permission.PermissionApi;

import lombok.RequiredArgsConstructor;

/**
 * 权限校验，在 @PreAuthorize 中以 @ss 引用
 */
@RequiredArgsConstructor
public class SecurityFrameworkService {

    private final PermissionApi permissionApi;

    /**
     * 登录用户是否拥有权限，由系统服务判断
     */
    public boolean hasPermission(String permission) {
        Long userId = SecurityFrameworkUtils.getLoginUserId();
        // A request with no user is denied without a remote call. Only data is read, so null or
        // false data counts as no permission whatever the code.
        return userId != null && Boolean.TRUE.equals(permissionApi.hasPermission(userId, permission).getData());
    }

}
