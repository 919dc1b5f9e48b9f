/*
 * Provides MyBatis-Plus CRUD over notice-recipient rows through BaseMapper, plus one custom list
 * query for a page.
 */
package com.jt.cloud.module.company.dal.mysql.companynoticeuser;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.jt.cloud.module.company.controller.admin.companynoticeuser.vo.CompanyNoticeUserPageReqVO;
import com.jt.cloud.module.company.dal.dataobject.companynoticeuser.CompanyNoticeUserDO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 企业广播消息关联用户 Mapper
 *
 */
@Mapper
public interface CompanyNoticeUserMapper extends BaseMapper<CompanyNoticeUserDO> {

    /**
     * Takes the IPage, which carries the page number and size, together with the request filters,
     * and returns the rows for that page.
     */
    List<CompanyNoticeUserDO> selectPageList(IPage<CompanyNoticeUserDO> page,
                                             CompanyNoticeUserPageReqVO pageReqVO);
}
