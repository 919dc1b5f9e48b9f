package com.jt.cloud.module.company.dal.dataobject.companynoticeuser;

import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 企业公告关联人员信息 DO
 *
 */
@TableName("system_company_notice_user")
@KeySequence("system_company_notice_user_seq") // 用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增。如果是 MySQL 等数据库，可不写。
@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class CompanyNoticeUserDO{
    /**
     * id
     */
    @TableId
    private Long id;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 通知id
     */
    private Long noticeId;

    /**
     * 租户id
     */
    private Long tenantId;

    /**
     * 用户姓名
     */
    @TableField(exist = false)
    private String nickname;

    /**
     * 用户账号
     */
    @TableField(exist = false)
    private String username;

}
