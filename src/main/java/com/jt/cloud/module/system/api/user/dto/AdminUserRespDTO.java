/*
 * User record returned by the system server. It carries the department id and name, which are null
 * for a user without a department, as in the test fixtures.
 */
package com.jt.cloud.module.system.api.user.dto;

import lombok.Data;

/**
 * 管理员用户 Response DTO
 */
@Data
public class AdminUserRespDTO {

    private Long id;

    /**
     * 账号（工号）
     */
    private String username;

    private String nickname;

    private Long deptId;

    private String deptName;

}
