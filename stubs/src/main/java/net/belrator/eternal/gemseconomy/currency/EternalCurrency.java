// Stand-in for the economy plug-in: its currencies.
package net.belrator.eternal.gemseconomy.currency;

public enum EternalCurrency {
    Money,
    Coins,
    Points
}
