package app.reminders.promo;

import com.brivirel.productive.reminders.feature_promo.FeaturePromo;

/**
 * PromoPredicate
 * Condition checked against a feature promo.
 */
public interface PromoPredicate {
  /**
   * @param obj the feature promo to check
   * @return whether the condition holds
   */
  boolean test(FeaturePromo obj);
}
