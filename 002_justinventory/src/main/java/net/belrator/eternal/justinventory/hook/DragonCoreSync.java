/*
 * Pushes a player's three balances, money, coins and points, to the client as placeholder values.
 * For each currency it reads the balance by UUID from GemsEconomyAPI and formats it with
 * UnitConvert.formatCN at the TenThousand unit. It then sends all three keyed strings in a single
 * PacketSender.sendSyncPlaceholder call.
 */
package net.belrator.eternal.justinventory.hook;

import com.taylorswiftcn.justwei.util.UnitConvert;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.belrator.eternal.dragoncore.network.PacketSender;
import net.belrator.eternal.gemseconomy.api.GemsEconomyAPI;
import net.belrator.eternal.gemseconomy.currency.EternalCurrency;

import org.bukkit.entity.Player;

public class DragonCoreSync {

    /**
     * Placeholder keys under which the client receives each formatted balance.
     */
    private static final String PLAYER_MONEY = "player_balance_money";
    private static final String PLAYER_COINS = "player_balance_coins";
    private static final String PLAYER_POINTS = "player_balance_points";

    public static void sendBalance(Player player) {
        UUID uuid = player.getUniqueId();

        Map<String, String> map = new HashMap<>();
        map.put(PLAYER_MONEY, UnitConvert.formatCN(UnitConvert.TenThousand, GemsEconomyAPI.getBalance(uuid, EternalCurrency.Money)));
        map.put(PLAYER_COINS, UnitConvert.formatCN(UnitConvert.TenThousand, GemsEconomyAPI.getBalance(uuid, EternalCurrency.Coins)));
        map.put(PLAYER_POINTS, UnitConvert.formatCN(UnitConvert.TenThousand, GemsEconomyAPI.getBalance(uuid, EternalCurrency.Points)));
        PacketSender.sendSyncPlaceholder(player, map);
    }

}
