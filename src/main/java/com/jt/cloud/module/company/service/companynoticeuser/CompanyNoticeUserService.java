package com.jt.cloud.module.company.service.companynoticeuser;

import com.baomidou.mybatisplus.extension.service.IService;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.company.controller.admin.companynotice.vo.CompanyNoticeRespVO;
import com.jt.cloud.module.company.controller.admin.companynoticeuser.vo.CompanyNoticeUserPageReqVO;
import com.jt.cloud.module.company.controller.admin.companynoticeuser.vo.CompanyNoticeUserSaveReqVO;
import com.jt.cloud.module.company.dal.dataobject.companynoticeuser.CompanyNoticeUserDO;

import jakarta.validation.Valid;

import java.util.List;

/**
 * 公告用户关联 Service 接口
 *
 */
public interface CompanyNoticeUserService extends IService<CompanyNoticeUserDO> {

    /**
     * 创建公告用户关联
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createNoticeUser(@Valid CompanyNoticeUserSaveReqVO createReqVO);

    /**
     * 更新公告用户关联
     *
     * @param updateReqVO 更新信息
     */
    void updateNoticeUser(@Valid CompanyNoticeUserSaveReqVO updateReqVO);

    /**
     * 删除公告用户关联
     *
     * @param id 编号
     */
    void deleteNoticeUser(Long id);

    /**
     * Batch form of deleteNoticeUser: removes every link whose id is in ids, in one call.
     */
    void deleteNoticeUserListByIds(List<Long> ids);

    /**
     * 获得公告用户关联
     *
     * @param id 编号
     * @return 公告用户关联
     */
    CompanyNoticeUserDO getNoticeUser(Long id);

    /**
     * 获得公告用户关联分页
     *
     * @param pageReqVO 分页查询
     * @return 公告用户关联分页
     */
    PageResult<CompanyNoticeUserDO> getNoticeUserPage(CompanyNoticeUserPageReqVO pageReqVO);

    /**
     * Lists the users linked to one notice, each joined with that user's nickname and department;
     * returns an empty list when the notice has no links.
     */
    List<CompanyNoticeRespVO> getList(Long noticeId);
}
