package com.ixnolin.truck.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable holder for withdrawal data: the bank cards to choose from, an amount and several fee
 * values. Each value has a plain getter and setter, with no checks and no calculation linking the
 * fields.
 */
public class GetMoneyBean {
	/**
	 * Starts as an empty list, so getCards() returns non-null unless setCards(null) is called.
	 * setCards keeps the passed list itself, so later changes to that list show through.
	 */
	private List<BankCardBean> cards = new ArrayList<>();
	private double money;
	//提现手续费的百分比
	private double taxRadio;
	//提现手提费直接结算
	private double withdrawTax;
	/**
	 * 线上提现手续的百分比
	 */
	private double taxRadioByCredit;
	/**
	 * 提现手续费
	 */
	private double tax;

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public double getTax() {
		return tax;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	public List<BankCardBean> getCards() {
		return cards;
	}

	public void setCards(List<BankCardBean> cards) {
		this.cards = cards;
	}

	public double getTaxRadio() {
		return taxRadio;
	}

	public void setTaxRadio(double taxRadio) {
		this.taxRadio = taxRadio;
	}

	public double getWithdrawTax() {
		return withdrawTax;
	}

	public void setWithdrawTax(double withdrawTax) {
		this.withdrawTax = withdrawTax;
	}

	public double getTaxRadioByCredit() {
		return taxRadioByCredit;
	}

	public void setTaxRadioByCredit(double taxRadioByCredit) {
		this.taxRadioByCredit = taxRadioByCredit;
	}
}
