package com.jt.cloud.module.system.api.user;

import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.module.system.api.user.dto.AdminUserRespDTO;

import java.util.Collection;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 系统服务的管理员用户 RPC 接口
 */
@FeignClient(name = "system-server", contextId = "adminUserApi", url = "${system-server.url}", path = "/rpc-api/system/user")
public interface AdminUserApi {

    /**
     * 获得全部用户的编号
     */
    @GetMapping("/list-all-ids")
    List<Long> getUserIdsList();

    /**
     * 获得用户，不存在时 data 为空
     */
    @GetMapping("/get")
    CommonResult<AdminUserRespDTO> getUser(@RequestParam("id") Long id);

    /**
     * 获得编号在 ids 中的用户
     */
    @GetMapping("/list")
    CommonResult<List<AdminUserRespDTO>> getUserList(@RequestParam("ids") Collection<Long> ids);

}
