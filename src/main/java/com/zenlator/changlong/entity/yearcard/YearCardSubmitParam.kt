package com.zenlator.changlong.entity.yearcard

/**
 *@description:年卡下单
 **/
data class YearCardSubmitParam(
    /**
     * 对应yearCards[].parkList[].lastRegion
     */
    var city:String="",

    /**
     *D8BAENG7S0 要购买的年卡产品Code对应 yearCards[].parkList[].yardCards[].yearCardCode
     */
    var countryCode:String="",

    /**
     * 下单日期-时间戳
     */
    var createOrderDate:String="",

    /**
     * 年卡协议编码 yearCardProtocolCode
     */
    var electronicProtocolCode:String="",

    /**
     * 是否同意年卡电子合同【说明：必需同意的】
     */
    var electronicProtocolStatus:Boolean,

    /**
     * 是否电子票订单
     */
    var isElectron:String="",

    /**
     * 联系电话
     */
    var mobile:String = "",

    /**
     * 年卡业务唯一标识
     */
    var ndealId:String="",

    /**
     * 下单流水号
     */
    var orderId:String="",

    /**
     * 要购买的年卡门票所在的公园Code，和上面yearCardCode类似
     */
    var parkCode:String="",

    var peopleInfo: List<PeopleInfoSubmit> = emptyList(),

    /**
     * 年卡名称，产品名称 对应yearCards[].yearCardName
     */
    var productName :String="",

    /**
     * 数量
     */
    var quantities:String="",

    var requestTypeCode:String="",

    /**
     * 要购买的年卡的产品ID yearCards[].parkList[].yardCards[].yearCardId
     */
    var yearCardId:String="",

    /**
     * 年卡类型
     */
    var yearCardType:String="",

    /**
     * 0：月卡暂停中；1：月卡；2暂停中；3：未使用；4：已使用；5：过期；6：作废 yearCards
     */
    var status:String = "",

    /**
     * 同行人数量
     */
    var peopleNumber:String="",

    var yearCardName:String=""

)
