package com.jt.cloud.module.company.framework.rpc.config;

import com.jt.cloud.module.system.api.user.AdminUserApi;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * 企业信息 RPC 配置类
 *
 */
@Configuration(value = "companyRpcConfiguration", proxyBeanMethods = false)
@EnableFeignClients(clients = {AdminUserApi.class})
public class RpcConfiguration {
}
