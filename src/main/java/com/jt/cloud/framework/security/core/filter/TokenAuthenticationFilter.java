/*
 * Per-request filter that turns an Authorization bearer token into an authentication whose
 * principal is the Long user id, which SecurityFrameworkUtils later reads back. A missing, blank
 * or rejected token leaves the request unauthenticated, and the authorization rules then decide
 * the outcome.
 */
package com.jt.cloud.framework.security.core.filter;

import cn.hutool.core.util.StrUtil;

import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.module.system.api.oauth2.OAuth2TokenApi;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Collections;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpHeaders;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 读取 Authorization: Bearer 令牌，经系统服务校验后，以令牌所属用户的编号作为登录用户
 */
@RequiredArgsConstructor
public class TokenAuthenticationFilter extends OncePerRequestFilter {

    private final OAuth2TokenApi oauth2TokenApi;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        // removePrefix leaves a header without "Bearer " unchanged, so the whole header value is
        // sent as the token. A missing header gives null, which the blank check then skips.
        String token = StrUtil.removePrefix(request.getHeader(HttpHeaders.AUTHORIZATION), "Bearer ");
        if (StrUtil.isNotBlank(token)) {
            CommonResult<Long> result = oauth2TokenApi.checkAccessToken(token);
            // A non-zero code or null data, such as the 401 result the tests return for unknown
            // tokens, sets no authentication.
            if (result.isSuccess() && result.getData() != null) {
                // Authorities are left empty; permissions are checked per call through the ss bean
                // instead.
                SecurityContextHolder.getContext().setAuthentication(
                        new UsernamePasswordAuthenticationToken(result.getData(), null, Collections.emptyList()));
            }
        }
        // The chain always continues. Requests without authentication are refused later by the
        // authorization rules, which answer 401 through the entry point.
        chain.doFilter(request, response);
    }

}
