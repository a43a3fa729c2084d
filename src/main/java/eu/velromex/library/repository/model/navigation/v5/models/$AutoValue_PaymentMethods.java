/*
 * Pairs two CostPerVehicleSize values, etc and cash, with a map of extra JSON elements in an
 * immutable value that a nested Builder creates and copies. The Builder gathers references through
 * its setters, and build() passes them to the AutoValue_PaymentMethods constructor in the order
 * unrecognized, etc, cash. toBuilder() reads an existing value back through its accessors. Either
 * entry may be null, and equality and hashing rely on CostPerVehicleSize's own equals and
 * hashCode.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Map;

abstract class $AutoValue_PaymentMethods extends PaymentMethods {
  private final Map<String, SerializableJsonElement> unrecognized;
  private final CostPerVehicleSize etc;
  private final CostPerVehicleSize cash;

  /**
   * Both entries share one type, so only their argument position tells them apart here and in
   * build().
   */
  $AutoValue_PaymentMethods(
      Map<String, SerializableJsonElement> unrecognized,
      CostPerVehicleSize etc,
      CostPerVehicleSize cash) {
    this.unrecognized = unrecognized;
    this.etc = etc;
    this.cash = cash;
  }

  @Override
  Map<String, SerializableJsonElement> unrecognized() {
    return unrecognized;
  }

  @Override
  public CostPerVehicleSize etc() {
    return etc;
  }

  @Override
  public CostPerVehicleSize cash() {
    return cash;
  }

  @Override
  public String toString() {
    return "PaymentMethods{"
        + "unrecognized=" + unrecognized + ", "
        + "etc=" + etc + ", "
        + "cash=" + cash
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentMethods) {
      PaymentMethods that = (PaymentMethods) o;
      // A null entry equals only a null entry; otherwise the result is whatever
      // CostPerVehicleSize.equals decides.
      return ((this.unrecognized == null) ? (that.unrecognized() == null) : this.unrecognized.equals(that.unrecognized()))
           && ((this.etc == null) ? (that.etc() == null) : this.etc.equals(that.etc()))
           && ((this.cash == null) ? (that.cash() == null) : this.cash.equals(that.cash()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field hash is XORed in after a multiply by 1000003, so position matters: the hash of
    // etc goes through one more multiply than the hash of cash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (unrecognized == null) ? 0 : this.unrecognized.hashCode();
    h$ *= 1000003;
    h$ ^= (etc == null) ? 0 : this.etc.hashCode();
    h$ *= 1000003;
    h$ ^= (cash == null) ? 0 : this.cash.hashCode();
    return h$;
  }

  @Override
  public PaymentMethods.Builder toBuilder() {
    return new $AutoValue_PaymentMethods.Builder(this);
  }

  static class Builder extends PaymentMethods.Builder {
    private Map<String, SerializableJsonElement> unrecognized;
    private CostPerVehicleSize etc;
    private CostPerVehicleSize cash;
    Builder() {
    }
    /**
     * Reads through the accessors and makes no copy here, so the builder holds whatever
     * CostPerVehicleSize objects the source returns.
     */
    private Builder(PaymentMethods source) {
      this.unrecognized = source.unrecognized();
      this.etc = source.etc();
      this.cash = source.cash();
    }
    @Override
    PaymentMethods.Builder unrecognized(Map<String, SerializableJsonElement> unrecognized) {
      this.unrecognized = unrecognized;
      return this;
    }
    @Override
    public PaymentMethods.Builder etc(CostPerVehicleSize etc) {
      this.etc = etc;
      return this;
    }
    @Override
    public PaymentMethods.Builder cash(CostPerVehicleSize cash) {
      this.cash = cash;
      return this;
    }
    @Override
    public PaymentMethods build() {
      return new AutoValue_PaymentMethods(
          this.unrecognized,
          this.etc,
          this.cash);
    }
  }

}
