package com.jt.cloud.framework.security.config;

import org.springframework.security.config.Customizer;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.AuthorizeHttpRequestsConfigurer;

/**
 * 各模块定制 URL 授权规则（例如放行的地址），由 JtSecurityAutoConfiguration 应用
 */
public interface AuthorizeRequestsCustomizer
        extends Customizer<AuthorizeHttpRequestsConfigurer<HttpSecurity>.AuthorizationManagerRequestMatcherRegistry> {
}
