package com.zenlator.changlong.entity

// 卖点, 如: 深度精品、品质保证等
data class CLItinerarySellTipEntity(
	val iconChar: String,             // 字体文件
	val sellTipDescription: String    // 主题介绍
)
