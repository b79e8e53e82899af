/*
 * Registers four operator-only commands that drive two minigames: gl starts or stops Green Light
 * Red Light, glrl switches it between green and red, rock-paper-scissors starts or stops that
 * game, and elegir sets the host's pick for a round. Each command takes one word argument,
 * lowercases it and dispatches through a switch, and each handler consults the matching manager's
 * isGameActive first, so a start must succeed before glrl or elegir will act. Handlers return 1
 * after acting and 0 after sending an error, and every 0 path leaves the manager untouched.
 */
package com.elnoto.show.minigames;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes the class to the Forge event bus, so the static onRegisterCommands below is found and
 * called when commands are registered; the handler must stay static for this class-level
 * subscription.
 */
@Mod.EventBusSubscriber(modid = "webonesshow")
public class MinigameCommands {

    /**
     * Each tree is a command name, an operator requirement and one required word argument whose
     * executes lambda holds all the logic, so typing a command name without the argument matches
     * no executes and the dispatcher rejects it.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Comandos de Green Light Red Light
        event.getDispatcher().register(
                Commands.m_82127_("gl")
                        .requires(source -> source.m_6761_(4)) // Nivel 4 = OP
                        .then(Commands.m_82129_("action", StringArgumentType.word())
                                .suggests((context, builder) -> {
                                    // Suggestions only fill tab completion;
                                    // StringArgumentType.word() still accepts any single word,
                                    // which is why each switch below needs a default branch.
                                    builder.suggest("start");
                                    builder.suggest("stop");
                                    return builder.buildFuture();
                                })
                                .executes(context -> {
                                    // Lowercasing makes the match case-insensitive, so START or
                                    // Stop reach the same case as start.
                                    String action = StringArgumentType.getString(context, "action").toLowerCase();

                                    switch (action) {
                                        case "start":
                                            // Rejecting a second start keeps startGame from
                                            // running again on a live game, and the 0 result marks
                                            // the command as failed.
                                            if (GreenLightRedLightManager.isGameActive()) {
                                                context.getSource().m_81352_(Component.m_237113_("§cEl juego Green Light Red Light ya está activo!"));
                                                return 0;
                                            }
                                            GreenLightRedLightManager.startGame();
                                            context.getSource().m_288197_(() -> Component.m_237113_("§a¡Green Light Red Light iniciado! Usa /glrl green o /glrl red para controlar el juego."), true);
                                            break;

                                        case "stop":
                                            if (!GreenLightRedLightManager.isGameActive()) {
                                                context.getSource().m_81352_(Component.m_237113_("§cEl juego Green Light Red Light no está activo!"));
                                                return 0;
                                            }
                                            GreenLightRedLightManager.stopGame();
                                            context.getSource().m_288197_(() -> Component.m_237113_("§cGreen Light Red Light detenido."), true);
                                            break;

                                        // Reached by typing any other word, such as restart; it
                                        // ends with 0 and changes no state.
                                        default:
                                            context.getSource().m_81352_(Component.m_237113_("§cAcción inválida. Usa: start o stop"));
                                            return 0;
                                    }

                                    // Only a start or stop that passed its check gets here, and 1
                                    // is the success value Brigadier reports for the command.
                                    return 1;
                                })
                        )
        );

        // Comandos de control de Green Light Red Light (green/red)
        event.getDispatcher().register(
                Commands.m_82127_("glrl")
                        .requires(source -> source.m_6761_(4)) // Nivel 4 = OP
                        .then(Commands.m_82129_("color", StringArgumentType.word())
                                .suggests((context, builder) -> {
                                    builder.suggest("green");
                                    builder.suggest("red");
                                    return builder.buildFuture();
                                })
                                .executes(context -> {
                                    // The active check runs before the color is read, so while the
                                    // game is stopped even an invalid word gets the not-active
                                    // error rather than the invalid-color one.
                                    if (!GreenLightRedLightManager.isGameActive()) {
                                        context.getSource().m_81352_(Component.m_237113_("§cEl juego no está activo! Usa /gl start primero."));
                                        return 0;
                                    }

                                    String color = StringArgumentType.getString(context, "color").toLowerCase();

                                    switch (color) {
                                        case "green":
                                            // No comparison with the current light is made, so
                                            // repeating green while already green calls
                                            // setGreenLight again and re-broadcasts the message.
                                            GreenLightRedLightManager.setGreenLight();
                                            context.getSource().m_288197_(() -> Component.m_237113_("§a¡LUZ VERDE! Los jugadores pueden moverse."), true);
                                            break;

                                        case "red":
                                            GreenLightRedLightManager.setRedLight();
                                            context.getSource().m_288197_(() -> Component.m_237113_("§c¡LUZ ROJA! Los jugadores NO pueden moverse."), true);
                                            break;

                                        default:
                                            context.getSource().m_81352_(Component.m_237113_("§cColor inválido. Usa: green o red"));
                                            return 0;
                                    }

                                    return 1;
                                })
                        )
        );

        // Comandos de Rock Paper Scissors
        event.getDispatcher().register(
                Commands.m_82127_("rock-paper-scissors")
                        .requires(source -> source.m_6761_(4)) // Nivel 4 = OP
                        .then(Commands.m_82129_("action", StringArgumentType.word())
                                .suggests((context, builder) -> {
                                    builder.suggest("start");
                                    builder.suggest("stop");
                                    return builder.buildFuture();
                                })
                                .executes(context -> {
                                    String action = StringArgumentType.getString(context, "action").toLowerCase();

                                    switch (action) {
                                        case "start":
                                            if (RockPaperScissorsManager.isGameActive()) {
                                                context.getSource().m_81352_(Component.m_237113_("§cEl juego Rock Paper Scissors ya está activo!"));
                                                return 0;
                                            }
                                            // Runs only after the duplicate check, so a rejected
                                            // second start also hands out no items, because
                                            // startGame is what refreshes every online player's
                                            // three items.
                                            RockPaperScissorsManager.startGame();
                                            context.getSource().m_288197_(() -> Component.m_237113_("§a¡Rock Paper Scissors iniciado! Usa /elegir rock, paper o scissors para hacer una elección."), true);
                                            break;

                                        case "stop":
                                            if (!RockPaperScissorsManager.isGameActive()) {
                                                context.getSource().m_81352_(Component.m_237113_("§cEl juego Rock Paper Scissors no está activo!"));
                                                return 0;
                                            }
                                            RockPaperScissorsManager.stopGame();
                                            context.getSource().m_288197_(() -> Component.m_237113_("§cRock Paper Scissors detenido."), true);
                                            break;

                                        default:
                                            context.getSource().m_81352_(Component.m_237113_("§cAcción inválida. Usa: start o stop"));
                                            return 0;
                                    }

                                    return 1;
                                })
                        )
        );

        // Comando de elección para Rock Paper Scissors
        event.getDispatcher().register(
                Commands.m_82127_("elegir")
                        .requires(source -> source.m_6761_(4)) // Nivel 4 = OP
                        .then(Commands.m_82129_("choice", StringArgumentType.word())
                                .suggests((context, builder) -> {
                                    builder.suggest("rock");
                                    builder.suggest("paper");
                                    builder.suggest("scissors");
                                    return builder.buildFuture();
                                })
                                .executes(context -> {
                                    // makeChoice also returns early when the game is inactive;
                                    // checking here as well gives the sender an explicit error
                                    // instead of a silent no-op.
                                    if (!RockPaperScissorsManager.isGameActive()) {
                                        context.getSource().m_81352_(Component.m_237113_("§cEl juego no está activo! Usa /rock-paper-scissors start primero."));
                                        return 0;
                                    }

                                    String choice = StringArgumentType.getString(context, "choice").toLowerCase();

                                    // parsedChoice stays null for any word other than the three
                                    // cases, because this switch has no default.
                                    RockPaperScissorsManager.Choice parsedChoice = null;
                                    switch (choice) {
                                        case "rock":
                                            parsedChoice = RockPaperScissorsManager.Choice.ROCK;
                                            break;
                                        case "paper":
                                            parsedChoice = RockPaperScissorsManager.Choice.PAPER;
                                            break;
                                        case "scissors":
                                            parsedChoice = RockPaperScissorsManager.Choice.SCISSORS;
                                            break;
                                    }
                                    // Copied into a variable that is never reassigned because the
                                    // message lambda below captures it, and Java lambdas may only
                                    // capture effectively final locals; parsedChoice is reassigned
                                    // in the switch, so it cannot be captured.
                                    RockPaperScissorsManager.Choice selectedChoice = parsedChoice;

                                    if (selectedChoice == null) {
                                        context.getSource().m_81352_(Component.m_237113_("§cElección inválida. Usa: rock, paper o scissors"));
                                        return 0;
                                    }

                                    // Each call restarts the 60-tick countdown, so a second elegir
                                    // during a round replaces the earlier pick and resets the
                                    // timing.
                                    RockPaperScissorsManager.makeChoice(selectedChoice);
                                    // getDisplayName supplies the enum's Spanish label, so ROCK
                                    // appears in this message as Piedra.
                                    context.getSource().m_288197_(() -> Component.m_237113_("§a¡Has elegido " + selectedChoice.getDisplayName() + "! Los jugadores tienen 3 segundos..."), true);

                                    return 1;
                                })
                        )
        );
    }
}
