package com.yaming.updata.manager;

/** Stand-in for the yaming update library: reads the update answer into the manager's fields. */
public interface UpdataManager$ParseInfoListener {
    void parseInfo(UpdataManager updataManager, String updataInfo);
}
