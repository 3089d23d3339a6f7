/*
 * Maps a Gregorian year onto the twelve-sign cycle by offsetting it and reducing it modulo 12. The
 * enum defines the signs with fixed indexes 0 to 11 plus their English and Chinese names.
 */
package com.velrobex.yunocalendar.util.calendar;

public class ZodiacHelper {

    /**
     * For year ≥ −8 this is (year + 8) mod 12. For example, 2020 + 8 = 2028, and 2028 / 12 = 169
     * with 169 × 12 = 2028, so the index is 0 → RAT; 2021 gives 1 → OX. A negative result falls
     * back to RAT in fromIndex.
     */
    public static Zodiac getZodiacForYear(int year){
        year += 8;
        int index = (((int) Math.floor(year / 12)) * 12);
        index = year - index;
        return Zodiac.fromIndex(index);
    }

    public enum Zodiac{
        RAT(0),
        OX(1),
        TIGER(2),
        RABBIT(3),
        DRAGON(4),
        SNAKE(5),
        HORSE(6),
        SHEEP(7),
        MONKEY(8),
        ROOSTER(9),
        DOG(10),
        PIG(11);

        private final int index;

        Zodiac(int index){
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Linear search over values(); any index outside 0–11 returns RAT.
         */
        public static Zodiac fromIndex(int index){
            for(Zodiac zodiac:Zodiac.values()){
                if(zodiac.getIndex() == index)
                    return zodiac;
            }
            return RAT;
        }

        /**
         * SHEEP's English name is "Goat", and any index not matched earlier falls through to
         * "Pig".
         */
        public String getEnglishName(){
            return (index == RAT.index) ? (""+"Rat") : (index == OX.index) ? (""+"Ox") : (index == TIGER.index) ? (""+"Tiger") : (index == RABBIT.index) ? (""+"Rabbit") : (index == DRAGON.index) ? (""+"Dragon") : (index == SNAKE.index) ? (""+"Snake") : (index == HORSE.index) ? (""+"Horse") : (index == SHEEP.index) ? (""+"Goat") : (index == MONKEY.index) ? (""+"Monkey") : (index == ROOSTER.index) ? (""+"Rooster") : (index == DOG.index) ? (""+"Dog") : (""+"Pig");
        }

        /**
         * Same chain as getEnglishName but with Unicode-escaped names, where Pig's name is again
         * the fallback.
         */
        public String getChineseName(){
            return (index == RAT.index) ? (""+"\u9F20") : (index == OX.index) ? (""+"\u725B") : (index == TIGER.index) ? (""+"\u864E") : (index == RABBIT.index) ? (""+"\u5154") : (index == DRAGON.index) ? (""+"\u9F8D") : (index == SNAKE.index) ? (""+"\u86C7") : (index == HORSE.index) ? (""+"\u99AC") : (index == SHEEP.index) ? (""+"\u7F8A") : (index == MONKEY.index) ? (""+"\u7334") : (index == ROOSTER.index) ? (""+"\u96DE") : (index == DOG.index) ? (""+"\u72D7") : (""+"\u8C6C");
        }
    }

}
