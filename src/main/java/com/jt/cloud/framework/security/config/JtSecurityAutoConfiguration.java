/*
 * Builds the servlet security chain: no CSRF, no sessions, 401 for unauthenticated access, URL
 * rules from every AuthorizeRequestsCustomizer bean, and authentication for everything else.
 * TokenAuthenticationFilter runs before the username-password filter and puts the user id into the
 * security context. The ss bean then lets @PreAuthorize expressions ask the system server about
 * permissions. Ordering before Spring Boot's own security auto-configuration makes this chain take
 * the place of the default one.
 */
package com.jt.cloud.framework.security.config;

import com.jt.cloud.framework.security.core.filter.TokenAuthenticationFilter;
import com.jt.cloud.framework.security.core.service.SecurityFrameworkService;
import com.jt.cloud.module.system.api.oauth2.OAuth2TokenApi;
import com.jt.cloud.module.system.api.permission.PermissionApi;

import java.util.List;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * 安全自动配置：无状态的令牌认证，模块的授权规则，以及供 @PreAuthorize 使用的 ss 权限校验 Bean
 */
@AutoConfiguration(before = SecurityAutoConfiguration.class)
@EnableMethodSecurity
@EnableFeignClients(clients = {OAuth2TokenApi.class, PermissionApi.class})
public class JtSecurityAutoConfiguration {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http, List<AuthorizeRequestsCustomizer> customizers,
                                                   OAuth2TokenApi oauth2TokenApi) throws Exception {
        // The application keeps no session, so every request must carry its bearer token to be
        // authenticated.
        http.csrf(AbstractHttpConfigurer::disable)
                .sessionManagement(c -> c.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
                .exceptionHandling(c -> c.authenticationEntryPoint(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED)))
                .authorizeHttpRequests(registry -> {
                    // Module rules are applied before anyRequest().authenticated(), because Spring
                    // Security rejects matchers registered after anyRequest. Each module's
                    // permitAll paths therefore take effect first.
                    customizers.forEach(customizer -> customizer.customize(registry));
                    // 错误页面放行，便于返回真实的错误
                    registry.requestMatchers("/error").permitAll().anyRequest().authenticated();
                })
                .addFilterBefore(new TokenAuthenticationFilter(oauth2TokenApi), UsernamePasswordAuthenticationFilter.class);
        return http.build();
    }

    // The bean name ss is what expressions such as @ss.hasPermission('...') in @PreAuthorize refer
    // to.
    @Bean("ss")
    public SecurityFrameworkService securityFrameworkService(PermissionApi permissionApi) {
        return new SecurityFrameworkService(permissionApi);
    }

}
