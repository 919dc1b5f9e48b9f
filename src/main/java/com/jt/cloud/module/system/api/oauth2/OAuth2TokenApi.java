package com.jt.cloud.module.system.api.oauth2;

import com.jt.cloud.framework.common.pojo.CommonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 系统服务的访问令牌 RPC 接口
 */
@FeignClient(name = "system-server", contextId = "oauth2TokenApi", url = "${system-server.url}", path = "/rpc-api/system/oauth2/token")
public interface OAuth2TokenApi {

    /**
     * 校验访问令牌，成功时 data 为令牌所属用户的编号
     */
    @GetMapping("/check")
    CommonResult<Long> checkAccessToken(@RequestParam("accessToken") String accessToken);

}
