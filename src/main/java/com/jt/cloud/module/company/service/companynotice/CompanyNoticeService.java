package com.jt.cloud.module.company.service.companynotice;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.company.controller.admin.companynotice.vo.CompanyNoticePageReqVO;
import com.jt.cloud.module.company.controller.admin.companynotice.vo.CompanyNoticeRespVO;
import com.jt.cloud.module.company.controller.admin.companynotice.vo.CompanyNoticeSaveReqVO;
import com.jt.cloud.module.company.dal.dataobject.companynotice.CompanyNoticeDO;

import jakarta.validation.Valid;

import java.util.List;

/**
 * 企业广播消息 Service 接口
 *
 */
public interface CompanyNoticeService {

    /**
     * 创建企业广播消息
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createNotice(@Valid CompanyNoticeSaveReqVO createReqVO);

    /**
     * 更新企业广播消息
     *
     * @param updateReqVO 更新信息
     */
    void updateNotice(@Valid CompanyNoticeSaveReqVO updateReqVO);

    /**
     * 删除企业广播消息
     *
     * @param id 编号
     */
    void deleteNotice(Long id);

    /**
     * 批量删除企业广播消息
     *
     * @param ids 编号
     */
    void deleteNoticeListByIds(List<Long> ids);

    /**
     * 获得企业广播消息
     *
     * @param id 编号
     * @return 企业广播消息
     */
    CompanyNoticeDO getNotice(Long id);

    /**
     * 获得企业广播消息分页
     *
     * @param pageReqVO 分页查询
     * @return 企业广播消息分页
     */
    PageResult<CompanyNoticeDO> getNoticePage(CompanyNoticePageReqVO pageReqVO);

    /**
     * 获取下一条内容
     *
     * @param notice 对象值
     * @return 对象
     */
    CompanyNoticeRespVO getNextTitle(CompanyNoticeDO notice);

    /**
     * 获取上一条内容
     *
     * @param notice 对象值
     * @return 对象
     */
    CompanyNoticeRespVO getPreviouTitle(CompanyNoticeDO notice);

    /**
     * 获取企业广播消息
     *
     * @param notice 对象值
     * @return 对象
     */
    CompanyNoticeRespVO getCompanyNoticeRespVO(CompanyNoticeDO notice);
}
