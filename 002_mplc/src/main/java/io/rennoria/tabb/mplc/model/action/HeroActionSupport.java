package io.rennoria.tabb.mplc.model.action;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.model.stack.StackRange;

/**
 * The hero's action and the hands it is played with. The hero stack may be null.
 */
public abstract class HeroActionSupport extends UserAction {

    private final StackRange heroStack;
    private HandRanges ranges = new HandRanges(null);
    private float amount;

    protected HeroActionSupport(UserPositionModel position, String actionType, StackRange heroStack) {
        super(position, actionType);
        this.heroStack = heroStack;
    }

    public HandRanges getRanges() {
        return ranges;
    }

    public void setRanges(HandRanges ranges) {
        this.ranges = ranges;
    }

    public void replaceRanges(HandRanges oldValue, HandRanges newValue) {
        ranges = ranges.remove(oldValue).add(newValue);
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * Valid once at least one hand is played with this action.
     */
    public boolean isValid() {
        return ranges.size() > 0;
    }
}
