/*
 * Pairs one Aged record with a list of Option values; both start null and are stored and returned
 * as the same references passed in.
 */
package com.elrizo.jiacommunity.model;

import java.util.List;

public class AgedDetail {
    private List<Option> optionBOList;
    private Aged usersAgedVO;

    public List<Option> getOptionBOList() {
        return optionBOList;
    }

    public Aged getUsersAgedVO() {
        return usersAgedVO;
    }

    public void setOptionBOList(List<Option> optionBOList) {
        this.optionBOList = optionBOList;
    }

    public void setUsersAgedVO(Aged usersAgedVO) {
        this.usersAgedVO = usersAgedVO;
    }
}
