/*
 * Provides MyBatis queries for company broadcast notice rows. Its one custom method builds a
 * filtered, paged query from the admin page request.
 */
package com.jt.cloud.module.company.dal.mysql.companynotice;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.company.controller.admin.companynotice.vo.CompanyNoticePageReqVO;
import com.jt.cloud.module.company.dal.dataobject.companynotice.CompanyNoticeDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 企业广播消息 Mapper
 *
 */
@Mapper
public interface CompanyNoticeMapper extends BaseMapperX<CompanyNoticeDO> {

    /**
     * Filters on the request's type flag, platform type, title, content and creation time, and
     * sorts by id descending so the newest id comes first. The paging window comes from the
     * request.
     */
    default PageResult<CompanyNoticeDO> selectPage(CompanyNoticePageReqVO reqVO) {
        return selectPage(reqVO, new LambdaQueryWrapperX<CompanyNoticeDO>()
                .eqIfPresent(CompanyNoticeDO::getTypeFlag, reqVO.getTypeFlag())
                .eqIfPresent(CompanyNoticeDO::getPlatformType, reqVO.getPlatformType())
                .likeIfPresent(CompanyNoticeDO::getTitle, reqVO.getTitle())
                .eqIfPresent(CompanyNoticeDO::getContent, reqVO.getContent())
                .betweenIfPresent(CompanyNoticeDO::getCreateTime, reqVO.getCreateTime())
                .orderByDesc(CompanyNoticeDO::getId));
    }

}
