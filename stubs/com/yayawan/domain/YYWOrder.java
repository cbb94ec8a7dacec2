// Stand-in for the YaYaWan channel SDK's order.
package com.yayawan.domain;

public class YYWOrder {
	public final String orderId;
	public final String goodsName;
	public final Long money;
	public final String ext;

	public YYWOrder(String orderId, String goodsName, Long money, String ext) {
		this.orderId = orderId;
		this.goodsName = goodsName;
		this.money = money;
		this.ext = ext;
	}
}
