package com.jt.cloud.module.company.dal.dataobject.companynotice;

import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 企业公告 DO
 *
 */
@TableName("system_company_notice")
@KeySequence("system_company_notice_seq") // 用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增。如果是 MySQL 等数据库，可不写。
@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CompanyNoticeDO extends BaseDO {
    /**
     * id
     */
    @TableId
    private Long id;

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    /**
     * 发布范围(0:全员发布；1：指定发布)
     */
    private Integer rangeFlag;

    /**
     * 医院、企业封面图
     */
    private String imgUrl;

    /**
     * 摘要
     */
    private String summary;

    /**
     * 发布范围分组id
     */
    private String deptId;

    /**
     * 详情分组
     */
    private String classify;

    /**
     * 详情分组:0:医院-公告；1:医院-制度；2:企业-公告；3:企业-制度
     */
    private Integer typeFlag;

    /**
     * 所属产品（0 或 1）
     */
    private Integer platformType;

}
