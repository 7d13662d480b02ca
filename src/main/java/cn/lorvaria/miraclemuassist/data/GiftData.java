/*
 * Immutable value holding a card's numeric id and the card number that the gift list rows display.
 */
package cn.lorvaria.miraclemuassist.data;

/**
 * One saved gift card: the server's id for it and its card number.
 */
public class GiftData {

	private int id;
	private String cardNo;

	public GiftData(int id, String cardNo) {
		this.id = id;
		this.cardNo = cardNo;
	}

	public int getId() {
		return id;
	}

	public String getCardNo() {
		return cardNo;
	}
}
