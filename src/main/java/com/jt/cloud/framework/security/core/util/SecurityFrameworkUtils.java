/*
 * Reads the current user id from the security context that TokenAuthenticationFilter fills.
 */
package com.jt.cloud.framework.security.core.util;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 安全工具类
 */
public class SecurityFrameworkUtils {

    /**
     * 获得登录用户的编号，未登录时为 null
     */
    public static Long getLoginUserId() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Any principal that is not a Long, such as Spring's anonymous principal, yields null.
        return authentication != null && authentication.getPrincipal() instanceof Long userId ? userId : null;
    }

}
