/*
 * Declares the mod's settings as one NeoForge config spec. Each public static field is a typed
 * handle (integer, double, boolean, string or enum) made by chaining a comment and a define call
 * on one shared builder. The spec is built from that builder in the last field. Static
 * initialisation runs the fields top to bottom, so declaration order is entry order: the builder
 * must exist before the first entry, and the spec must be built after the last. Each dotted key
 * puts its value under the section named before the dot, grouping the file into calendar, market,
 * economy, mining, machines, debug, grid, software, politics, incidents, startup, skyblock,
 * endgame and shop tables.
 */
package com.example.datacenter;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Holds only static members and is final with a private constructor, so it is a namespace of
 * config handles rather than something to instantiate.
 */
public final class Config {

    /**
     * Every define call below appends to this one builder in field order. It has to be declared
     * first, because static fields initialise in textual order and any entry above it would find
     * the builder still null.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * An integer entry, so fractional days per Minecraft day cannot be expressed. The bounds 1 to
     * 365 keep the calendar moving by at least one day and at most a year per Minecraft day. At
     * the default of 12, thirty elapsed Minecraft days put the calendar 360 days past its start.
     */
    public static final ModConfigSpec.IntValue FICTIONAL_DAYS_PER_MC_DAY = BUILDER
            .comment("How many days the in-world calendar advances per Minecraft day.",
                     "This drives everything dated: which hardware the Shop will sell, which coins",
                     "exist yet, and how fast real historical prices and mining difficulty move.",
                     "",
                     "WARNING: changing this on a world that is already in progress moves its date",
                     "retroactively, because the date is computed from elapsed Minecraft days rather",
                     "than stored. Halving this value halves the current in-world date, which can",
                     "un-release hardware a player already owns and reprice their whole inventory.",
                     "Safe to set before the first world; think twice afterwards.")
            .defineInRange("calendar.fictionalDaysPerMcDay", 12, 1, 365);

    /**
     * A double under the market section; values outside 0 to 100 fail the spec's range check. Only
     * exactly 0 is described as disabling the effect, so any positive strength, however small,
     * still discounts orders that are large against the day's volume.
     */
    public static final ModConfigSpec.DoubleValue MARKET_DEPTH_IMPACT = BUILDER
            .comment("How hard a large sale pushes down its own price.",
                     "",
                     "The day's historical price is what a small order gets. A large one is measured",
                     "against that day's real traded volume: at strength 1.0 an order the size of a",
                     "whole day's trading is filled at half the price, a tenth of a day's volume at",
                     "about 91%, a hundredth at 99%. The world's price never moves - only what your",
                     "own order is filled at, while it is being filled.",
                     "",
                     "This is what stops a hundred thousand Bitcoin mined in 2011 being sold into a",
                     "market that really turned over a few thousand dollars a day. Set to 0 to switch",
                     "it off and fill every order at the historical price, as before.")
            .defineInRange("market.depthImpact", 1.0, 0.0, 100.0);

    /**
     * The upper bound of 0.95 means a year's loss can never take the whole value. At the default
     * of 0.30, a part keeps 70% of its launch price once its first year is over.
     */
    public static final ModConfigSpec.DoubleValue ANNUAL_DEPRECIATION = BUILDER
            .comment("How much of its value hardware loses per year after its real release date.",
                     "Prices are real launch MSRPs; 0.30 = 30% a year, the real second-hand shape.")
            .defineInRange("economy.annualDepreciation", 0.30, 0.0, 0.95);

    /**
     * Whole years only. The minimum of 1 guarantees every component is sold new for at least a
     * year after its real release.
     */
    public static final ModConfigSpec.IntValue NEW_STOCK_YEARS = BUILDER
            .comment("How many years after its real release a component is still sold new.",
                     "After that only the used listing remains, as in reality.")
            .defineInRange("economy.newStockYears", 3, 1, 30);

    /**
     * A fraction of launch price, not a dollar amount. At 0.02, a part launched at $1,000 never
     * goes for less than $20 used. At 1.0 the floor equals the launch price, so used parts would
     * never get cheaper.
     */
    public static final ModConfigSpec.DoubleValue USED_FLOOR = BUILDER
            .comment("Scrap value: the lowest fraction of launch price a used part ever falls to.")
            .defineInRange("economy.usedFloor", 0.02, 0.0, 1.0);

    /**
     * Worked example at the default: a part whose buy price today is $500 is worth $400 back
     * before its condition and the catalog-price cap are applied.
     */
    public static final ModConfigSpec.DoubleValue SELL_BACK_FACTOR = BUILDER
            .comment("Fraction of today's buy price paid when selling hardware back to the Shop,",
                     "before the item's own remaining condition is applied. 0.8 is 80%.",
                     "A payout is additionally capped at the item's un-inflated catalog price, so",
                     "raising this above 1.0 will not turn hoarding into a profit.")
            .defineInRange("economy.sellBackFactor", 0.80, 0.0, 1.0);

    /**
     * The halving makes demand geometric in dollars sold. At the defaults (half-life 2000, floor
     * 0.10), the price as a fraction of opening is 0.10 + 0.90 × 0.5^(sold/2000). That gives 0.55
     * after $2,000 of sales and 0.325 after $4,000, never quite reaching the floor.
     */
    public static final ModConfigSpec.DoubleValue TIMBER_HALF_LIFE_USD = BUILDER
            .comment("The Log Buyer's demand: every dollar of wood sold (at opening prices) pushes its prices",
                     "down, permanently, towards the floor below. This is how many dollars of sales halve",
                     "the distance to that floor. 2000 means the falling part pays about $2,600 in total and",
                     "the floor is reached after roughly 3,000 logs.")
            .defineInRange("economy.timberHalfLifeUsd", 2000.0, 1.0, 1_000_000.0);

    /**
     * The two ends of the range behave differently. At 1.0 the floor equals the opening prices, so
     * sales never lower them. At 0 the distance halves towards nothing, so prices can shrink
     * without limit.
     */
    public static final ModConfigSpec.DoubleValue TIMBER_DEMAND_FLOOR = BUILDER
            .comment("Where the Log Buyer's demand settles, as a fraction of its opening prices.",
                     "0.10 leaves a $5 log at 50 cents for the rest of the world's life.")
            .defineInRange("economy.timberDemandFloor", 0.10, 0.0, 1.0);

    /**
     * Given in percent, not as a fraction: 2 means 2%, so a pool payout of 1.00 coin arrives as
     * 0.98.
     */
    public static final ModConfigSpec.DoubleValue POOL_FEE_PERCENT = BUILDER
            .comment("Mining pool fee in percent, taken off every pool payout. 2 is what Slush's Pool",
                     "charged in 2010 and what the big pools charge today. Solo mining pays no fee.")
            .defineInRange("economy.poolFeePercent", 2.0, 0.0, 50.0);

    /**
     * The lower bound is 0.001 rather than 0, so prices can be cut a thousandfold but never made
     * free. At 0.5, a $1,000 part costs $500. Through the same figure and the default sell-back
     * factor of 0.80, it then returns at most $400 before condition.
     */
    public static final ModConfigSpec.DoubleValue PRICE_MULTIPLIER = BUILDER
            .comment("Scales every price in the Shop - what you pay to buy and, through the same",
                     "figure, what you are paid to sell back, so the two never drift apart.",
                     "1.0 is the real launch price of the real hardware. Lower it for a faster game;",
                     "note that lowering prices and raising incomes multiply together, so moving both",
                     "by 3 is a factor of 9, not 6.")
            .defineInRange("economy.priceMultiplier", 1.0, 0.001, 100.0);

    /**
     * Unlike the price multiplier, this may be set to exactly 0. That stops mining paying anything
     * while hashrate still counts toward the records ladder, since this setting leaves hashrate
     * alone.
     */
    public static final ModConfigSpec.DoubleValue MINING_INCOME_MULTIPLIER = BUILDER
            .comment("Scales what mining pays out, every coin and every machine alike - the Mining",
                     "Rig, the ASIC miners and the Mining Container. 1.0 is the real share of the real",
                     "network at the real block reward. Hashrate itself is untouched, so the Mining",
                     "Records ladder still asks for the same real hashrate (see endgame.milestoneScale",
                     "for that side).")
            .defineInRange("economy.miningIncomeMultiplier", 1.0, 0.0, 1000.0);

    /**
     * A boolean under the mining section, read as one switch for the whole world rather than per
     * machine.
     */
    public static final ModConfigSpec.BooleanValue PLAYERS_COUNT_TOWARD_NETWORK = BUILDER
            .comment("Whether every machine on the server counts toward the network a miner competes",
                     "against. On: the denominator is the weighted real network plus the hashrate of",
                     "everyone on the server, so players dilute each other and their own machines.",
                     "Off restores the pre-1.7.0 behaviour, where each machine raced only the history",
                     "books - on a server that paid ten rigs ten times the whole chain's emission.")
            .define("mining.playersCountTowardNetwork", true);

    /**
     * Worked example for a network 100 times its anchor: at 0.85 it counts as 100^0.85 ≈ 50 times
     * the anchor, at 1.0 the full 100, and at the lower bound of 0.5 just 10. Because the range
     * keeps the exponent positive, a bigger real network always gives a bigger counted one. Where
     * real equals anchor, any exponent returns the anchor unchanged.
     */
    public static final ModConfigSpec.DoubleValue HISTORY_COMPRESSION = BUILDER
            .comment("How hard the real historical network is held back as it grows, as an exponent.",
                     "Each chain is measured from its own first day, where the real figure is used",
                     "untouched; from there the network counts as anchor * (real/anchor)^p.",
                     "",
                     "1.0 is the real history, to the hash - late game nothing a player builds matters,",
                     "because a thousand modern ASICs are 0.03% of the real 2026 Bitcoin network.",
                     "0.85 (default) keeps the early years exactly as they were and leaves a hundred",
                     "era-appropriate ASICs about 4% of the chain from 2016 on.",
                     "0.80 roughly doubles a late-game farm's share again.",
                     "",
                     "It is a power rather than a decay on purpose: the result can never shrink as the",
                     "calendar advances, so mining later is never easier than mining earlier.")
            .defineInRange("mining.historyCompression", 0.85, 0.5, 1.0);

    /**
     * The cap is counted against this world's own emissions rather than the calendar. Two worlds
     * on the same in-world date can therefore have different supply left. Only the coins the text
     * lists with a cap are affected by either setting.
     */
    public static final ModConfigSpec.BooleanValue ENFORCE_SUPPLY_CAP = BUILDER
            .comment("Whether a coin's hard cap is enforced against what this world has actually paid",
                     "out: 21 million BTC, 84 million LTC, 28.7 billion KAS, 18.4 million XMR. With it",
                     "on, mining stops paying that coin once the world has emitted its cap, however",
                     "many miners are running. ETH, DOGE and XCH have no cap, as in reality.")
            .define("mining.enforceSupplyCap", true);

    /**
     * Zero is inside the range and stops Hosting Racks earning entirely. Values above 1.0 scale
     * income up to a hundredfold.
     */
    public static final ModConfigSpec.DoubleValue HOSTING_INCOME_MULTIPLIER = BUILDER
            .comment("Scales what a Hosting Rack earns. 1.0 is the default balance.",
                     "The one income source with no real-world dataset behind it, so it is the",
                     "sensible knob for a server that wants a faster or slower economy.")
            .defineInRange("economy.hostingIncomeMultiplier", 1.0, 0.0, 100.0);

    /**
     * The bounds only allow making milestones easier: at most 1.0, so no setting can demand more
     * than the real machine or network. The floor of 0.001 keeps every target above zero.
     */
    public static final ModConfigSpec.DoubleValue MILESTONE_SCALE = BUILDER
            .comment("How much of a real machine's (or network's) performance the Hall of Fame and the",
                     "Mining Records ask for. 1.0 = the real thing: Frontier is ~13,000 flagship GPUs,",
                     "the 2024 Bitcoin network needs ~900,000 hydro ASICs and ten gigawatts. That is the",
                     "default on purpose - this is an expert mod and energy is meant to be the wall.",
                     "Lower it for a shorter game: 0.05 puts Frontier at ~670 GPUs, eleven racks.")
            .defineInRange("endgame.milestoneScale", 1.0, 0.001, 1.0);

    /**
     * Worked example of the quarter rule: a machine with a 10,000 FE buffer holds back 2,500 FE
     * before handing anything to the block below.
     */
    public static final ModConfigSpec.BooleanValue PASS_ENERGY_DOWN = BUILDER
            .comment("Racks, rigs, hosting racks and ASIC miners hand the power they do not need",
                     "to the block directly below them, so a stack can be fed by one cable at the top.",
                     "Each machine keeps a quarter of its own buffer before passing anything on.")
            .define("machines.passEnergyDown", true);

    /**
     * Defaults to false and lives in its own debug section, apart from the machines settings, so
     * it can be switched on without touching gameplay entries.
     */
    public static final ModConfigSpec.BooleanValue MACHINE_DEBUG_LOG = BUILDER
            .comment("Every Rack, Mining Rig, Hosting Rack, ASIC miner and Synthesizer writes its state to the",
                     "log once a second - temperature, power, compute, hashrate. For finding a bug in one",
                     "machine, not for running a server: on the public server it was 99.6% of the log, 32 MB",
                     "in two hours, and buried every real message. Off unless you are debugging.")
            .define("debug.machineLog", false);

    /**
     * A single switch for the whole thermal model rather than one per machine type. Toggling it
     * changes behaviour everywhere the heat layer is consulted at once.
     */
    public static final ModConfigSpec.BooleanValue HEAT_ENABLED = BUILDER
            .comment("The whole thermal model: machine temperature, throttling, thermal crashes, room",
                     "heating, air conditioning, water cooling and the heat side of wear.",
                     "Turn it off and every machine runs at a fixed comfortable temperature forever -",
                     "cooling hardware still places and still draws power, it simply has nothing left",
                     "to do, and the Certification Terminal's temperature and airflow criteria always",
                     "pass. Also measurably cheaper to tick, since the room lookups stop happening.",
                     "This is the single biggest lever for a lighter game; it removes a whole layer.")
            .define("machines.heatEnabled", true);

    /**
     * Independent of the heat switch above, so dust can stay on with heat off or the other way
     * round.
     */
    public static final ModConfigSpec.BooleanValue DUST_ENABLED = BUILDER
            .comment("Dust: machines accumulating it over time, losing cooling capacity and wearing",
                     "faster, and needing an Air Duster or a Dust Filter. Off means no machine ever",
                     "collects any. The filter criterion of a Tier II certification then always passes.")
            .define("machines.dustEnabled", true);

    /**
     * Worked example: at 2.0, the 8.5 cents per kWh of the text becomes 17 cents. At the lower
     * bound of 0, grid electricity is free.
     */
    public static final ModConfigSpec.DoubleValue GRID_PRICE_MULTIPLIER = BUILDER
            .comment("Scales the Grid Connection's electricity price. 1.0 is the real US industrial",
                     "rate for the in-world date (about 7 cents/kWh in 2009, 8.5 in 2025).",
                     "A German industrial customer pays roughly 2.0-2.5 times that.")
            .defineInRange("grid.priceMultiplier", 1.0, 0.0, 100.0);

    /**
     * Zero has its own meaning here, unlimited, so the smallest real limit is 1 kW. By the
     * conversion given for the next entry, the default of 10,000 kW is 10,000,000 FE/t shared
     * across all connections.
     */
    public static final ModConfigSpec.IntValue GRID_SITE_CAPACITY_KW = BUILDER
            .comment("The whole world's grid interconnect in kW, shared by every Grid Connection.",
                     "10,000 (10 MW) is a serious commercial site; the exaflop machines need 20 MW to",
                     "over 1 GW and must generate their own. 0 = unlimited.")
            .defineInRange("grid.siteCapacityKw", 10_000, 0, 100_000_000);

    /**
     * As with the site capacity, 0 means unlimited rather than no capacity. At the upper bound,
     * the stated conversion gives 1,000,000 kW = 1,000,000,000 FE/t for one connection.
     */
    public static final ModConfigSpec.IntValue GRID_CONNECTION_KW = BUILDER
            .comment("Contracted capacity of one Grid Connection in kW (1 kW = 1,000 FE/t).",
                     "0 (the default) is unlimited: the grid delivers whatever is drawn and bills it.",
                     "Set a figure for a server that wants sites to buy several hookups.")
            .defineInRange("grid.connectionKw", 0, 0, 1_000_000);

    /**
     * Lives in the economy section beside the other income settings, not under grid, because it
     * changes hosting income rather than the electricity price.
     */
    public static final ModConfigSpec.BooleanValue GREEN_PREMIUM_ENABLED = BUILDER
            .comment("Customers pay a premium for a site that runs on its own generation rather than",
                     "the utility grid - up to 8% on hosting income at a fully self-supplied site.",
                     "The mod cannot see what a foreign mod's generator burns, so this measures",
                     "self-supply against utility supply rather than carbon; see power.SitePower.")
            .define("economy.greenPremium", true);

    /**
     * Worked example from the stated swings: a rent worth $100 an hour on average pays $115 at
     * 18:00 and $85 at 06:00. A 10-cent tariff bills 12.5 cents and 7.5 cents at the same hours.
     */
    public static final ModConfigSpec.BooleanValue LOAD_CURVE_ENABLED = BUILDER
            .comment("Hosting demand and the electricity tariff both follow the time of day: rent",
                     "swings +/-15% and the price per kWh +/-25%, both peaking at 18:00 and troughing",
                     "at 06:00, as real interactive load and real time-of-use pricing do. The hours",
                     "you earn most are the hours you pay most. See hosting.LoadCurve.")
            .define("economy.loadCurve", true);

    /**
     * Worked example at the stated rate: an exchanger rejecting 100 kW for one hour evaporates
     * about 180 litres.
     */
    public static final ModConfigSpec.BooleanValue EVAPORATIVE_COOLING_ENABLED = BUILDER
            .comment("Lets a Heat Exchanger run wet: far more heat rejected for the same fans, paid",
                     "for in evaporated water at the industry's real ~1.8 litres per kWh. Turn it off",
                     "and every exchanger stays a dry cooler. See cooling.Evaporative.")
            .define("machines.evaporativeCooling", true);

    /**
     * A whole-layer switch under its own software section. Turning it off leaves the lab block in
     * the world instead of removing it.
     */
    public static final ModConfigSpec.BooleanValue SOFTWARE_ENABLED = BUILDER
            .comment("The software layer: researching operating systems at a Software Lab and choosing",
                     "one per Rack, Hosting Rack and Mining Rig. Each is a real system with its real",
                     "release date, and each is a trade - throughput, power, stability, hosting income,",
                     "a developer fee or a monthly licence. Turned off, every machine runs the free",
                     "default with no effects, no licences and no software crashes; the Software Lab",
                     "still places and opens, it simply has nothing to do.")
            .define("software.enabled", true);

    /**
     * Enables the policy states as a whole. How often they change is set separately by
     * politics.frequency below.
     */
    public static final ModConfigSpec.BooleanValue POLITICS_ENABLED = BUILDER
            .comment("Politics: the state of the renewable subsidy, a carbon levy on grid power, a",
                     "moratorium on new grid connections, mining regulation, water restrictions and a",
                     "local-hosting mandate. Each is a state that changes at random times and never",
                     "twice to the same thing running - see politics.Politics.")
            .define("politics.enabled", true);

    /**
     * Worked example: at 2.0, each area sees about one change per fictional year; at 0.5, about
     * one every four. Zero is equivalent to the switch above being off.
     */
    public static final ModConfigSpec.DoubleValue POLITICS_FREQUENCY = BUILDER
            .comment("Scales how often policy changes. 1.0 means about one change every two",
                     "fictional years per area; 2.0 doubles that, 0 is the same as turning it off.")
            .defineInRange("politics.frequency", 1.0, 0.0, 100.0);

    /**
     * One switch over every incident type listed. The rate is tuned separately by
     * incidents.frequency below.
     */
    public static final ModConfigSpec.BooleanValue INCIDENTS_ENABLED = BUILDER
            .comment("Things going wrong on their own: grid outages, DDoS attacks, seized fans,",
                     "coolant leaks and tripped power supplies. An incident costs uptime, income and",
                     "hosting reputation until it is dealt with, and never damages a component.",
                     "Turn it off for a purely constructive game.")
            .define("incidents.enabled", true);

    /**
     * Worked example of the temperature rule: a machine 20 K hotter than 40 C has its fan rate
     * doubled twice, from 30% to an expected 1.2 seizures a year. The upper bound of 20 allows
     * incidents up to twenty times the real rate.
     */
    public static final ModConfigSpec.DoubleValue INCIDENT_FREQUENCY = BUILDER
            .comment("Scales how often incidents happen. 1.0 is the real rate: 1.3 utility",
                     "interruptions a year (the US SAIFI average), four DDoS attacks, and per running",
                     "machine roughly 30% a year for a seized fan (real fan MTBF at 40 C), 15% for a",
                     "tripped supply and 10% for a coolant leak - all of them doubling for every 10 K",
                     "the machine runs hotter. A site of ten machines sees something every couple of",
                     "hours. 0 disables incidents entirely, as does incidents.enabled = false.")
            .defineInRange("incidents.frequency", 1.0, 0.0, 20.0);

    /**
     * Only decides whether the kit is handed out automatically. The command that triggers it is
     * configured in the next entry.
     */
    public static final ModConfigSpec.BooleanValue GIVE_STARTER_KIT = BUILDER
            .comment("Give each player a Rack, Mining Rig, Hosting Rack, two assembled Servers,",
                     "cabling and a solar panel when they create their island - see",
                     "startup.starterKitCommand for which command that is.",
                     "On a SkyBlock world this is load-bearing rather than generous: without a",
                     "working Mining Rig there is no legitimate path to the first dollar, and the",
                     "whole Shop economy is unreachable. Turn it off for a normal world, or when",
                     "the pack hands out its own starting gear.")
            .define("startup.giveStarterKit", true);

    /**
     * A plain string entry with no range or pattern check, so any text is accepted by the spec as
     * it stands. Matching is described as case-insensitive and ignoring a leading slash, so the
     * stored form needs neither.
     */
    public static final ModConfigSpec.ConfigValue<String> STARTER_KIT_COMMAND = BUILDER
            .comment("The command whose use hands the starter kit over. Until 1.7.8 the kit arrived",
                     "on a player's first login, which is right in a SkyBlock pack but wrong anywhere",
                     "else: an instance with no island system at all handed every newcomer a large",
                     "pile of free hardware nobody had asked for. Now the kit belongs to the moment a",
                     "player actually starts: the creation of their island.",
                     "Matched against the whole command line, so \"island create\" also matches",
                     "\"/island create Home\". A leading slash and capitals do not matter.",
                     "Default is this mod's own /island create; a pack driving its islands with",
                     "Skyblock Builder would set \"sky create\" instead, and no mod dependency of any",
                     "kind is needed for that - any command of any mod works.",
                     "Empty means the kit is never handed out by itself. An operator can always hand",
                     "it over with /datacenter starterkit [player].")
            .define("startup.starterKitCommand", "island create");

    /**
     * Guarded twice: by this switch and by the world's overworld actually being empty. Setting it
     * on cannot alter a normal world.
     */
    public static final ModConfigSpec.BooleanValue PLACE_SKYBLOCK_ISLAND = BUILDER
            .comment("Build the starting island once, on the first login, in a world whose overworld",
                     "is genuinely empty - the Data Center Sky world type, or any hand-made void world.",
                     "Never fires in a normal world whatever this is set to. A 9x9 slab with a low run",
                     "of Server Room Panels, soil and a sapling for the Log Buyer, a water basin and a",
                     "chest with lava, ice and spare soil.")
            .define("startup.placeSkyblockIsland", true);

    /**
     * Like the island placement above, this has no effect outside a void world regardless of its
     * value.
     */
    public static final ModConfigSpec.BooleanValue ISLAND_COMMANDS = BUILDER
            .comment("Offer /island on a void world: every player - or every FTB Teams party - gets an",
                     "island of their own with /island create, and /island home, /island visit <player>",
                     "and /island spawn get them around. The spawn island stays the shared hub. Does",
                     "nothing on a normal world whatever this is set to.")
            .define("skyblock.islandCommands", true);

    /** Whether a player's builds outside their own island's zone are refused. */
    public enum ZoneProtection { AUTO, ALWAYS, NEVER }

    /**
     * Stored by enum constant name, so renaming a ZoneProtection constant would make existing
     * config files hold a value the spec no longer recognises. AUTO picks its answer from whether
     * the game runs as a dedicated server.
     */
    public static final ModConfigSpec.EnumValue<ZoneProtection> ZONE_PROTECTION = BUILDER
            .comment("Whether players can only act inside their own island's zone (spawn, the space",
                     "around it and other zones untouchable). AUTO: on a dedicated server yes, in",
                     "singleplayer and LAN no - there the spawn island is simply your home, as before",
                     "1.6.2. ALWAYS / NEVER force it either way.")
            .defineEnum("skyblock.zoneProtection", ZoneProtection.AUTO);

    /**
     * Only widens what may be done outside zones, never inside another player's zone. Building,
     * breaking and pickup stay refused either way.
     */
    public static final ModConfigSpec.BooleanValue ZONE_USE_OUTSIDE = BUILDER
            .comment("Outside every zone - the spawn island, the space around it, the no-man's land",
                     "between zones - let players still USE what is there: open a chest, a door, press",
                     "a button, talk to a villager. Building, breaking and picking things up stay shut,",
                     "and somebody else's zone stays shut entirely. Off means nothing may be touched",
                     "anywhere but at home, as before 1.7.8.")
            .define("skyblock.useOutsideZones", true);

    /**
     * Depends on the zone rules applying, so with zone protection off these boards do not appear
     * even when this is on.
     */
    public static final ModConfigSpec.BooleanValue LEADERBOARDS = BUILDER
            .comment("Four boards over a server's spawn island: Teams and Solo players, each by Compute",
                     "and by mining income in dollars per Minecraft day, top five right now. Only where the",
                     "zone rules apply (a dedicated server by default).")
            .define("skyblock.leaderboards", true);

    /**
     * Shares the leaderboards' condition: it only appears where the zone rules apply.
     */
    public static final ModConfigSpec.BooleanValue SEASON_COUNTDOWN = BUILDER
            .comment("A board over a server's spawn counting down to the next season: the day the in-world",
                     "calendar reaches the end of the bundled real history. Only where the zone rules apply.")
            .define("skyblock.seasonCountdown", true);

    /**
     * A free-form string shown in three places at once, so one entry drives the board, the login
     * message and the command together.
     */
    public static final ModConfigSpec.ConfigValue<String> DISCORD_INVITE = BUILDER
            .comment("Discord invite shown on a board at a server's spawn, as a clickable link in chat on",
                     "login and by /discord. Empty switches all three off.")
            .define("skyblock.discordInvite", "https://discord.gg/example");

    /**
     * An integer radius in blocks from 16 to 512; the minimum equals one chunk's width.
     */
    public static final ModConfigSpec.IntValue CHAMPION_RADIUS = BUILDER
            .comment("When a season ends, the best team's and the best solo player's islands are saved and put",
                     "on display near the spawn next season. This is how far from the island centre, in blocks,",
                     "their build is saved. Larger takes longer at the end of the season.")
            .defineInRange("skyblock.championRadius", 128, 16, 512);

    /**
     * Off by default, so a season's end changes nothing on disk until this is enabled. When on,
     * the wait before the reset comes from skyblock.resetDelayMinutes below.
     */
    public static final ModConfigSpec.BooleanValue AUTO_RESET = BUILDER
            .comment("Reset the server by itself when a season ends: warn everybody, wait skyblock.resetDelayMinutes,",
                     "then save and stop; on the next start the old world is moved into datacenter-seasons and a",
                     "fresh one begins. The host has to start the server again - Pterodactyl panels do that on",
                     "their own after a stop they did not ask for. Off: the season just stays over.",
                     "Off by default until it has run once on a real server (2026-09-13).")
            .define("skyblock.autoReset", false);

    /**
     * The upper bound 24 * 60 is 1,440 minutes, so the wait can last at most one real day. The
     * minimum of 1 means there is always at least a minute's warning.
     */
    public static final ModConfigSpec.IntValue RESET_DELAY_MINUTES = BUILDER
            .comment("Minutes between the end of a season and the automatic reset, for a last look around.")
            .defineInRange("skyblock.resetDelayMinutes", 15, 1, 24 * 60);

    /**
     * The rounding works in 16-block chunks: 1000 / 16 = 62.5, rounded up to 63. At the upper
     * bound, 50000 / 16 = 3125 chunks exactly.
     */
    public static final ModConfigSpec.IntValue ISLAND_ZONE_RADIUS = BUILDER
            .comment("How far an island's zone reaches from its centre, in blocks, rounded up to whole",
                     "chunks (1000 -> 63 chunks = 1008 blocks). Every chunk in that square belongs to the",
                     "island's player or team - the only place in the overworld they can build.",
                     "Only islands created after a change are affected; change it before the first one.")
            .defineInRange("skyblock.zoneRadius", 1000, 16, 50000);

    /**
     * Rounded the same way as the zone radius: the default 500 becomes 32 chunks, or 512 blocks.
     * Zero is allowed and lets neighbouring zones touch with no gap.
     */
    public static final ModConfigSpec.IntValue ISLAND_ZONE_GAP = BUILDER
            .comment("No-man's land between two zones, in blocks, rounded up to whole chunks. Nobody can",
                     "do anything there.")
            .defineInRange("skyblock.zoneGap", 500, 0, 50000);

    /**
     * Measured from 0 0 in blocks. Zero is allowed, which lets the first zones start right at the
     * spawn island.
     */
    public static final ModConfigSpec.IntValue SPAWN_CLEAR_RADIUS = BUILDER
            .comment("Around the spawn island nothing but the spawn: no zone reaches closer to 0 0 than",
                     "this many blocks. Nobody can do anything in it either.")
            .defineInRange("skyblock.spawnClearRadius", 3000, 0, 100000);

    /**
     * Whatever this is set to, the clearing is clipped to the island's own cell. A value larger
     * than the cell therefore clears the cell and no more.
     */
    public static final ModConfigSpec.IntValue ISLAND_WIPE_RADIUS = BUILDER
            .comment("How far out from its centre a deleted island is cleared, in blocks - when a player",
                     "with an island joins a team that has one. Never beyond the island's own cell, so a",
                     "neighbour is never touched; anything built further out than this stays, unowned.")
            .defineInRange("skyblock.islandWipeRadius", 160, 8, 50000);

    /**
     * Only moves the preselection away from vanilla's default. It never locks the choice, so even
     * when on, a player can pick another world type.
     */
    public static final ModConfigSpec.BooleanValue DEFAULT_TO_SKY_WORLD_TYPE = BUILDER
            .comment("Preselect the Data Center in the Sky world type on the world-creation screen,",
                     "so a pack built around it does not rely on every player finding the World Type",
                     "button. Off by default: installed on its own this mod has no business changing",
                     "what happens when somebody makes a world. It only ever moves the selection away",
                     "from vanilla's default - a choice you made yourself is never overridden, and a",
                     "normal world can still be created at any time.")
            .define("startup.defaultToSkyWorldType", false);

    /**
     * Controls visibility and purchase only. The catalog entries exist with this on or off, so
     * switching it does not add or remove anything from the Shop's data.
     */
    public static final ModConfigSpec.BooleanValue ARCADE_CATALOG = BUILDER
            .comment("Sell the Arcade catalog in the Shop: every Solar Flux panel tier including the",
                     "top three, and every Mekanism transport tier - cables, pipes, tubes, transporters",
                     "and conductors, basic through ultimate. Off by default, because a bought solar",
                     "field of the top tier beats building a reactor at all, which is the wrong shape",
                     "for the expert game and exactly right for a lighter one.",
                     "The entries exist either way; this only decides whether they can be seen and bought.")
            .define("shop.arcadeCatalog", false);

    /**
     * Built after every entry above it. Any value defined below this line would not be part of the
     * finished spec, so new entries belong above it. It is package-private, reachable only from
     * this package.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Private so the class cannot be instantiated; everything it offers is static.
     */
    private Config() {}
}
