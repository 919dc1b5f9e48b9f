/*
 * Registers a named AuthorizeRequestsCustomizer bean that lets unauthenticated requests reach the
 * API docs and Swagger UI assets, the Druid path, actuator endpoints and this module's rpc-api
 * paths.
 */
package com.jt.cloud.module.company.framework.security.config;

import com.jt.cloud.framework.security.config.AuthorizeRequestsCustomizer;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.AuthorizeHttpRequestsConfigurer;

/**
 * company 模块的 Security 配置
 *
 */
@Configuration(proxyBeanMethods = false, value = "CompanySecurityConfiguration")
public class SecurityConfiguration {

    /**
     * The explicit bean name keeps this bean apart from any other AuthorizeRequestsCustomizer bean
     * that would otherwise take the method-name default.
     */
    @Bean("companyAuthorizeRequestsCustomizer")
    public AuthorizeRequestsCustomizer authorizeRequestsCustomizer() {
        return new AuthorizeRequestsCustomizer() {
            @Override
            public void customize(AuthorizeHttpRequestsConfigurer<HttpSecurity>.AuthorizationManagerRequestMatcherRegistry registry) {
                // Swagger UI is listed both as the bare path and with its subpaths.
                registry.requestMatchers("/v3/api-docs/**").permitAll()
                        .requestMatchers("/webjars/**").permitAll()
                        .requestMatchers("/swagger-ui").permitAll()
                        .requestMatchers("/swagger-ui/**").permitAll();
                registry.requestMatchers("/druid/**").permitAll();
                // The bare actuator path and everything under it are both permitted.
                registry.requestMatchers("/actuator").permitAll()
                        .requestMatchers("/actuator/**").permitAll();
                // Every path under /rpc-api/company/ is permitted without authentication.
                registry.requestMatchers("/rpc-api/company/**").permitAll();
            }
        };
    }

}
