package io.rennoria.tabb.mplc.model.action;

import io.rennoria.tabb.mplc.model.hand.HandRange;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.model.stack.StackRange;

/**
 * One hero stack range on a board, with the union of the hands of its actions.
 */
public class HeroStackAction {

    private final StackRange heroStack;
    private HandRanges ranges = new HandRanges(null);

    public HeroStackAction(StackRange heroStack) {
        this.heroStack = heroStack;
    }

    public StackRange getHeroStack() {
        return heroStack;
    }

    public void replaceRanges(HandRanges oldValue, HandRanges newValue) {
        ranges = ranges.remove(oldValue).add(newValue);
    }

    /**
     * Valid once its actions hold every hand.
     */
    public boolean isValid() {
        return ranges.size() == HandRange.SIZE;
    }

    @Override
    public String toString() {
        return heroStack.toString();
    }
}
