/*
 * Lets a player rename their selected pet with a rename card, in two steps. Right-clicking the
 * pet's entity with the card in the main hand opens an input box tagged with a fixed key.
 * Confirming that box checks the typed name, fires a cancellable rename event, then stores and
 * shows the name, saves the profile and uses up one card. The card check runs again on confirm
 * because the held item can change while the box is open.
 */
package net.belrator.eternal.kirrapet.function

import net.belrator.eternal.justmessage.api.common.InputBox
import net.belrator.eternal.justmessage.api.event.input.InputBoxConfirmEvent
import net.belrator.eternal.kirrapet.KirraPet
import net.belrator.eternal.kirrapet.KirraPetAPI
import net.belrator.eternal.kirrapet.Profile
import net.belrator.eternal.kirrapet.event.PetRenameEvent
import net.belrator.eternal.kirrapet.pet.prop.isRenameCard
import net.belrator.eternal.kirrapet.sendActionMessage
import net.belrator.eternal.kirrapet.taboolib.common.platform.event.SubscribeEvent
import net.belrator.eternal.kirrapet.taboolib.module.configuration.util.getStringColored
import net.belrator.eternal.kirrapet.taboolib.platform.util.asLangText
import org.bukkit.event.player.PlayerInteractEntityEvent
import org.bukkit.inventory.EquipmentSlot

object FunctionRename {

    /**
     * Tags the input box so that onInputConfirm ignores boxes opened by other features.
     */
    private const val INPUT_KEY = "PET_RENAME"

    @SubscribeEvent
    fun onInteractEntity(e: PlayerInteractEntityEvent) {

        val player = e.player

        val profile = Profile.getProfileByUUID(player.uniqueId) ?: return
        val selectedPet = profile.selectedPet ?: return

        val clickedEntity = e.rightClicked ?: return

        // The interact event fires once per hand, and only the main-hand firing goes on, so the
        // box opens once per click.
        if (e.hand != EquipmentSlot.HAND) return

        val itemInMainHand = player.inventory.itemInMainHand

        if (!itemInMainHand.isRenameCard()) return

        val kEntity = selectedPet.kEntity

        // Using the card on any other entity, including another pet, sends an error message
        // instead of opening the box.
        if (kEntity.instance!!.uniqueId != clickedEntity.uniqueId) {
            player.sendActionMessage(player.asLangText("message-cant-rename-pet"))
            return
        }

        // Cancelled so the click has no further effect on the entity.
        e.isCancelled = true
        InputBox(
            INPUT_KEY,
            KirraPet.config.getStringColored("settings.name-changer.title"),
            KirraPet.config.getStringColored("settings.name-changer.content")
        ).open(player, false)
    }

    @SubscribeEvent
    fun onInputConfirm(e: InputBoxConfirmEvent) {

        if (e.key != INPUT_KEY) return

        val player = e.player

        val profile = Profile.getProfileByUUID(player.uniqueId) ?: return
        val pet = profile.selectedPet ?: return

        val itemInMainHand = player.inventory.itemInMainHand

        if (!itemInMainHand.isRenameCard()) return

        val newName = e.content

        // Content is checked before length, so a name with a bad character reports the content
        // error even if it is also too long.
        when (isValid(newName)) {
            RenameResult.CONTENT_ERROR -> {
                player.sendActionMessage(player.asLangText("message-rename-content-error"))
                return
            }
            RenameResult.LENGTH_ERROR -> {
                player.sendActionMessage(player.asLangText("message-rename-length-error", KirraPet.config.getInt("settings.name-changer.max-length")))
                return
            }
            else -> {}
        }

        player.closeInventory()

        // Listeners see the pet before the new name is stored; a cancelled rename changes nothing.
        if (!PetRenameEvent(player, pet, newName).call()) return

        pet.atr.customName = newName
        // The entity's visible name is rebuilt from the pet's name format with the owner's name
        // and the new name, while the attribute keeps the raw text.
        pet.kEntity.instance!!.customName = pet.name.getFormatted(player.name, newName)

        profile.save(true, false)

        KirraPetAPI.updateDragonCoreVars(player)

        // The held item is read again after the event and the save, and one card is taken from it;
        // a stack of one drops to zero.
        val currentItemInMainHand = player.inventory.itemInMainHand
        currentItemInMainHand.amount = currentItemInMainHand.amount - 1

        player.sendActionMessage(player.asLangText("message-rename-succ"))
    }

    enum class RenameResult {
        SUCC,
        CONTENT_ERROR,
        LENGTH_ERROR
    }

    /**
     * Matches runs of ASCII letters, digits, underscore and hyphen, plus one further listed
     * character range.
     */
    private val pattern = Regex("[\\u4e00-\\u9fa5a-zA-Z0-9_-]+")

    private fun isValid(name: String): RenameResult {
        val maxLength = KirraPet.config.getInt("settings.name-changer.max-length")
        // Removing every allowed run leaves only disallowed characters, so any leftover means bad
        // content: "pet_1" leaves "" while "pet 1" leaves " ".
        val filtered = name.replace(pattern, "")
        return when {
            filtered.isNotEmpty() -> RenameResult.CONTENT_ERROR
            // Length is measured in the units counted by getByteNum, not in characters.
            getByteNum(name) > maxLength -> RenameResult.LENGTH_ERROR
            else -> RenameResult.SUCC
        }
    }

    // Wide characters count as two units, Latin-1 characters as one.
    private fun getByteNum(str: String): Int {
        var length = 0
        for (c in str.toCharArray()) {
            // For example, "ab" plus one character from this range gives 1 + 1 + 2 = 4, while
            // characters outside both ranges add nothing.
            if (c in '\u0391'..'\uffe5') {
                length += 2
            } else if (c in '\u0000'..'\u00ff') {
                length++
            }
        }
        return length
    }
}
