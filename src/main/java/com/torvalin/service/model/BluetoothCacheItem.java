package com.torvalin.service.model;

import java.io.Serializable;

/**
 * Every field is a String, so fixed-width values such as the 6-digit time keep their width and
 * leading zeros.
 */
public class BluetoothCacheItem implements Serializable{

	 public String cardWalletNumber;//(非接)钱包余额

	 public String searchNumber;  //查询流水号

	public String tradeDate;//(非接,) 交易日期 8

	 public String tradeTime;//(非接,) 交易时间 6

	 public String amount;  //交易金额，9位

	 public String randomNumber;//(非接，接触)    随机数 6 

	 public String batch;//(非接,用于返回来自统计) 交易批次号 6

	 public String mac;//(非接）交易时，卡内返回来脱机交易的MAC1,8

	 public String cardNo;

	 public String afterAmount; // afterAmount  	   交易后卡余额

	 public String preAmount;// preAmount	   交易前卡余额

	 public String replyCode;
}
