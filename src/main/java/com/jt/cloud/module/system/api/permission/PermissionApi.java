package com.jt.cloud.module.system.api.permission;

import com.jt.cloud.framework.common.pojo.CommonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 系统服务的权限 RPC 接口
 */
@FeignClient(name = "system-server", contextId = "permissionApi", url = "${system-server.url}", path = "/rpc-api/system/permission")
public interface PermissionApi {

    /**
     * 判断用户是否拥有权限
     */
    @GetMapping("/has-permission")
    CommonResult<Boolean> hasPermission(@RequestParam("userId") Long userId,
                                        @RequestParam("permission") String permission);

}
