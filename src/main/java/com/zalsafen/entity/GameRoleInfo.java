/*
 * Mutable holder for a player's role data, passed to channel pay and charge calls alongside an
 * OrderInfo. Every field is a String, including numeric-looking ones such as balance and levels.
 * Each field stays null until its setter runs.
 */
package com.zalsafen.entity;

public class GameRoleInfo {

    /**
     * Stored as text and never parsed here, so "abc" is kept as readily as "100"; the same applies
     * to vipLevel and gameRoleLevel.
     */
    private String gameBalance;
    private String vipLevel;
    private String gameRoleLevel;
    private String partyName;
    private String gameRoleName;
    /**
     * The ID fields use the spelling "ID", but the party field uses "Id". The accessors follow
     * suit: getGameRoleID and getServerID, but getPartyId.
     */
    private String gameRoleID;
    private String serverName;
    private String serverID;
    private String partyId;

    public String getGameBalance() {
        return gameBalance;
    }

    public void setGameBalance(String gameBalance) {
        this.gameBalance = gameBalance;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getGameRoleLevel() {
        return gameRoleLevel;
    }

    public void setGameRoleLevel(String gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }
}
