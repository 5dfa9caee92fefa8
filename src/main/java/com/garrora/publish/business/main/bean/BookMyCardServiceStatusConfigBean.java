/*
 * Wraps the card text config in two nested levels, so a reader goes through
 * getCardDes().getPaperCard() to reach the expired and no-permission texts. Neither level has a
 * default, so either step can yield null.
 */
package com.garrora.publish.business.main.bean;

/**
 * 会员卡片文案配置
 */
public class BookMyCardServiceStatusConfigBean {

    private CardDes cardDes;

    public CardDes getCardDes() {
        return cardDes;
    }

    public static class CardDes {
        private PaperCard paperCard;

        public PaperCard getPaperCard() {
            return paperCard;
        }
    }

    public static class PaperCard {
        private String expireDes;
        private String noPermissionDes;

        public String getExpireDes() {
            return expireDes;
        }

        public String getNoPermissionDes() {
            return noPermissionDes;
        }
    }
}
