/*
 * Checks the web security rules through MockMvc: a request with no token or an unrecognized token
 * gets 401, a caller without the create permission gets 403 and writes nothing, and the API
 * description is served without a token.
 */
package com.jt.cloud.module.company;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

class SecurityTest extends BaseApiTest {

    @Test
    void requestWithoutOrWithUnknownTokenIsRefused() throws Exception {
        mvc.perform(get("/company/notice/page")).andExpect(status().isUnauthorized());
        // The 401 here, unlike the 403 in the next test, shows the caller was never identified
        // rather than refused a permission.
        mvc.perform(as("forged", get("/company/notice/page"))).andExpect(status().isUnauthorized());
    }

    @Test
    void createNeedsThePermission() throws Exception {
        String body = "{\"title\":\"t\"}";
        mvc.perform(as("guest", post("/company/notice/create")).contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isForbidden());
        // The count can stay zero only if the refused request inserted no notice row.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM system_company_notice", Long.class)).isZero();
        mvc.perform(as("admin", post("/company/notice/create")).contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isOk()).andExpect(jsonPath("$.data").value(1));
    }

    @Test
    void apiDocsOpenWithoutToken() throws Exception {
        // No token is attached, so the 200 shows this path is open, and the JSON check confirms
        // the create endpoint is listed under POST.
        mvc.perform(get("/v3/api-docs"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.paths['/company/notice/create'].post").exists());
    }

}
